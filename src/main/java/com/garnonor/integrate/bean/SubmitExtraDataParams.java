/*
 * A mutable holder for one role-data submission. It is filled through setters and passed to the
 * channel's submitExtraData. It has no getters, so only toString reads the fields back.
 */
package com.garnonor.integrate.bean;

/**
 * Role data the game submits to the channel; submitType is ConstantUtil's ENTER_GAME to EXIT.
 */
public class SubmitExtraDataParams {
    /**
     * Stays 0 if setSubmitType is never called, so a submission without a type still carries a
     * value.
     */
    private int submitType;
    private String roleId;
    private String roleName;
    private String roleLevel;
    private String roleVIPLevel;
    private String roleBalance;
    /**
     * Filled through setSociety; PayParams calls the matching value roleParty.
     */
    private String society;
    private String serverId;
    private String serverName;
    private String rExInfo;

    public void setSubmitType(int submitType) {
        this.submitType = submitType;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setRoleVIPLevel(String roleVIPLevel) {
        this.roleVIPLevel = roleVIPLevel;
    }

    public void setRoleBalance(String roleBalance) {
        this.roleBalance = roleBalance;
    }

    public void setSociety(String society) {
        this.society = society;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setrExInfo(String rExInfo) {
        this.rExInfo = rExInfo;
    }

    /**
     * Unset text fields print as null, so the output shows which values the game left out.
     */
    @Override
    public String toString() {
        return "SubmitExtraDataParams{submitType=" + submitType
                + ", roleId=" + roleId
                + ", roleName=" + roleName
                + ", roleLevel=" + roleLevel
                + ", roleVIPLevel=" + roleVIPLevel
                + ", roleBalance=" + roleBalance
                + ", society=" + society
                + ", serverId=" + serverId
                + ", serverName=" + serverName
                + ", rExInfo=" + rExInfo + "}";
    }
}
