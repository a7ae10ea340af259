/*
 * Simulates a channel SDK for testing a game's integration. Init, pay, share, like, invite, bind
 * zone, exit and the two submit calls each show an AlertDialog containing their parameters.
 * Pressing the confirm button reports success to the game through SDKHelper, or through the
 * SDKGarnonor exit callback, and shows a Toast. A type code passed to showDialog selects which
 * success path that button runs. Login is delegated to UserManager, account switching opens
 * SimulateLoginActivity, and initSDK also registers a lifecycle listener that toasts on resume,
 * pause, back press and activity result.
 */
package com.garnonor.achive;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.garnonor.achive.simulateactivity.SimulateLoginActivity;
import com.garnonor.integrate.adapter.ActivityListenerAdapter;
import com.garnonor.integrate.api.SDKGarnonor;
import com.garnonor.integrate.bean.BindZoneParams;
import com.garnonor.integrate.bean.ChannelSDKParams;
import com.garnonor.integrate.bean.InviteParams;
import com.garnonor.integrate.bean.LoginResult;
import com.garnonor.integrate.bean.PariseParams;
import com.garnonor.integrate.bean.PayParams;
import com.garnonor.integrate.bean.SDKConfigData;
import com.garnonor.integrate.bean.ShareParams;
import com.garnonor.integrate.bean.SubmitExtraDataParams;
import com.garnonor.integrate.helper.SDKHelper;
import com.garnonor.integrate.userApi.UserManager;

public class SimulateSDK {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static SimulateSDK instance = null;
	private ChannelSDKParams sdkParams;
	/**
	 * Keeps the most recent PayParams given to pay.
	 */
	private PayParams payParams;

	private SimulateSDK() {
	}

	/**
	 * @Description : SDK 初始化调用的方法
	 */
	public void initSDK(Activity context, SDKConfigData configData) {
		// The dialog is posted before the listener is registered, and init success reaches the
		// game only when the user confirms that dialog.
		this.parseSDKParams(context, configData);
		this.initSDK(context);
	}

	public void initSDK(Activity context) {
		this.createActivityListener(context);
	}

	/**
	 * 获取 SimulateSDK 类的单例
	 */
	public static SimulateSDK getInstance() {
		if (instance == null) {
			instance = new SimulateSDK();
		}
		return instance;
	}

	public void parseSDKParams(final Activity context, SDKConfigData configData) {

		// Type 0 makes the confirm button call SDKHelper.initSuccess; configData must not be null
		// because its toString is called here.
		this.showDialog(context, "模拟初始化", configData.toString(),
				0, null);

	}

	/**
	 * @Description :创建 ActivtyAdapter 监听，接受游戏端的 activity 生命周期回调
	 */
	public void createActivityListener(final Activity context) {
		// Each override except onStart calls the adapter's own implementation first, then toasts
		// with the Activity captured when the listener was created.
		SDKGarnonor.getInstance().setActivityCallback(
				new ActivityListenerAdapter() {

					@Override
					public void onStart() {
					}

					@Override
					public void onActivityResult(int requestCode,
							int resultCode, Intent data) {
						super.onActivityResult(requestCode, resultCode, data);
						Toast.makeText(context, "渠道端检测到了onActivityResult执行！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResume() {
						super.onResume();
						Toast.makeText(context, "渠道端检测到了onResume执行！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onPause() {
						super.onPause();
						Toast.makeText(context, "渠道端检测到了onPause执行！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onBackPressed() {
						super.onBackPressed();
						Toast.makeText(context, "渠道端检测到了onBackPressed执行！",
								Toast.LENGTH_SHORT).show();
					}

				});

	}
	
	

	/**
	 * @Description :通过 UserManager 发起登录的方法
	 */
	public void login(Activity context) {
		// Shows no dialog; the login flow is left entirely to UserManager.
		UserManager.getInstance().login(context);
	}

	/**
	 * @Description :发起支付的方法
	 * @param payParams
	 *            ：支付的费用等相关数据
	 */
	public void pay(final Activity context, PayParams payParams) {
		this.payParams = payParams;
		this.showDialog(context, "支付模拟", payParams.toString(), 3,
				null);

	}

	/**
	 * @Description :发起切换账号的方法
	 */
	public void switchAccount(final Activity context) {
		// Account switching runs through the simulated login screen rather than a dialog.
		Intent intent = new Intent(context, SimulateLoginActivity.class);
		context.startActivity(intent);
	}

	/**
	 * @Description :退出的方法
	 */
	public void exit(final Activity context) {
		// Type 8 routes the confirm button to the exit callback; the message is empty because exit
		// carries no data.
		this.showDialog(context, "退出模拟", "", 8, null);

	}

	/**
	 * @Description :向渠道服务器提交用户数据的方法
	 * @param submitData
	 *            ：向渠道服务器提交的用户数据
	 */
	public void submitExtraData(final Activity context,
			SubmitExtraDataParams submitData) {
		// Type 9 reports through SDKHelper.submitDataSuccess, whereas setData uses type 10 and
		// SDKHelper.setDataSuccess.
		this.showDialog(context, "向渠道服务器提交数据模拟",
				"提交的数据为：" + submitData.toString(), 9,
				null);

	}

	public void setData(Activity context, SubmitExtraDataParams submitExtraDataParams) {
		this.showDialog(context, "向渠道服务器提交数据模拟",
				"提交的数据为：" + submitExtraDataParams.toString(), 10,
				null);

	}

	public void share(final Activity context, ShareParams shareParams) {
		this.showDialog(context, "分享模拟", "分享的数据为：" + shareParams.toString(),
				4, null);

	}

	public void parise(final Activity context, PariseParams pariseParams) {
		this.showDialog(context, "点赞模拟", "点赞的数据为：" + pariseParams.toString(),
				5, null);

	}

	public void invite(final Activity context, InviteParams inviteParams) {
		this.showDialog(context, "模拟邀请好友", "邀请好友的数据：" + inviteParams.toString(),
				6, null);

	}

	public void bindZone(final Activity context, BindZoneParams bindZoneParams) {
		// Type 7 also reports through submitDataSuccess with an empty SubmitExtraDataParams, the
		// same callback that submitExtraData uses.
		this.showDialog(context, "绑定区服模拟", "绑定区服的数据："
				+ bindZoneParams.toString(), 7, null);

	}

	/**
	 * Only shows the requested flag, for example "setFloatVisible == > true"; nothing is shown or
	 * hidden.
	 */
	public void setFloatVisible(Activity context, boolean isVisible) {

		Toast.makeText(context, "setFloatVisible == > " + isVisible,
				Toast.LENGTH_SHORT).show();

	}

	public void showDialog(final Activity context, final String title,
			final String msg, final int type, final LoginResult result) {
		// Posting to the UI thread lets callers use any thread, since the dialog must be built and
		// shown on the UI thread.
		context.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);

				builder.setTitle(title);
				builder.setMessage(msg);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// type: 0 初始化, 1 登录, 2 切换账号, 3 支付, 4 分享, 5 点赞,
						// 6 邀请, 7 绑定区服, 8 退出, 9 提交数据, 10 提交额外数据
						switch (type) {
						case 0:
							SDKHelper.initSuccess();

							Toast.makeText(context, "初始化成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 1:

							// result is the LoginResult handed to showDialog; every caller in this
							// class passes null.
							SDKHelper.loginSuccess(result);
							Toast.makeText(context, "登录成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 2:
							Toast.makeText(context, "切换账号成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							// Closes the Activity that showed the dialog, once the dialog has been
							// dismissed.
							context.finish();
							break;
						case 3:
							// A new empty PayParams is sent, so none of the fields saved by pay
							// reach the game.
							PayParams cpParams = new PayParams();
							SDKHelper.paySuccess(cpParams);
							Toast.makeText(context, "支付成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 4:
							SDKHelper.shareSuccess();
							Toast.makeText(context, "分享成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 5:
							SDKHelper.likeSuccess();
							Toast.makeText(context, "点赞成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 6:
							SDKHelper.inviteSuccess();
							Toast.makeText(context, "邀请好友成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 7:
							SubmitExtraDataParams params = new SubmitExtraDataParams();
							SDKHelper.submitDataSuccess(params);
							Toast.makeText(context, "绑定区服成功！回调游戏端",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 8:
							// Notifies the exit callback held by SDKGarnonor rather than going
							// through SDKHelper.
							SDKGarnonor.getInstance().getExitCallBack()
									.didExit();
							Toast.makeText(context, "退出程序成功！游戏端收到回调",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 9:
							SubmitExtraDataParams extraDataParams = new SubmitExtraDataParams();
							SDKHelper.submitDataSuccess(extraDataParams);
							Toast.makeText(context, "向渠道服务器提交数据成功！游戏端收到回调",
							Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						case 10:
							SubmitExtraDataParams submitExtraDataParams = new SubmitExtraDataParams();
							SDKHelper.setDataSuccess(submitExtraDataParams);
							Toast.makeText(context, "向渠道服务器提交额外数据成功！游戏端收到回调",
									Toast.LENGTH_SHORT).show();
							dialog.dismiss();
							break;
						// Codes outside 0 to 10 run no callback and show no toast.
						default:
							break;
						}

					}
				});

				// The dialog has no negative button, and if the user cancels it with back, no
				// success callback fires.
				builder.create().show();
			}
		});
	}

}
