/*
 * Has no fields or methods, so an instance carries no invite data.
 */
package com.garnonor.integrate.bean;

public class InviteParams {
}
