/*
 * Connects the Unity game to a channel SDK that is reached through the Platform, Sdk, User,
 * Payment and Extend singletons, with every call made against GameActivity.This. init reports to
 * Unity whether the product code and key are set. init2 then checks two runtime permissions and
 * either registers the notifiers and initializes the SDK or requests the permissions, and
 * onRequestPermissionsResult repeats that setup once they are granted. createRole, enterScene and
 * roleUpgrade parse role JSON into shared fields, which setRoleInfo packs for the SDK; pay builds
 * an order from its own JSON plus several of those cached fields. Setup, login, logout, pay and
 * quit are posted to the UI thread, while role and lifecycle calls run on the caller's thread.
 */
package com.velvato.game.sdks;

import android.Manifest.permission;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.velvato.game.GameActivity;
import com.velvato.game.HaoyueUtils;
import com.unity3d.player.UnityPlayer;
import com.zhxxiaomi.BaseCallBack;
import com.zhxxiaomi.Extend;
import com.zhxxiaomi.Payment;
import com.zhxxiaomi.Platform;
import com.zhxxiaomi.Sdk;
import com.zhxxiaomi.User;
import com.zhxxiaomi.entity.GameRoleInfo;
import com.zhxxiaomi.entity.OrderInfo;
import com.zhxxiaomi.entity.UserInfo;
import com.zhxxiaomi.notifier.ExitNotifier;
import com.zhxxiaomi.notifier.InitNotifier;
import com.zhxxiaomi.notifier.LoginNotifier;
import com.zhxxiaomi.notifier.LogoutNotifier;
import com.zhxxiaomi.notifier.PayNotifier;
import com.zhxxiaomi.notifier.SwitchAccountNotifier;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the current role as plain string fields, overwritten in full by each role event and read
 * later by setRoleInfo and pay.
 */
public class GameSDKQuick extends GameSDKInterface {
	
	/**
	 * Fields without an initializer stay null until the first createRole, enterScene or
	 * roleUpgrade call succeeds.
	 */
	private String serverId;
	private String serverName;
	private String roleId;
	private String roleName;
	private String roleLevel;
	private String sex;
	private String job;
	private String roleJobId;
	/**
	 * These start empty rather than null, so a payment made before any role event still passes
	 * strings for balance, VIP level, party ID and party name.
	 */
	private String vipLevel = "";
	private String power;
	private String diamond = "";
	private String guildId = "";
	private String guildName = "";
	private String regTime;
	
	// 页面加载时执行,第一步,与Unity通信检测配置信息
	public void init() {
		Log.d("Unity", "init now");
		
		// 检查ProductCode和ProductKey是否已配置
		if (!QuickInfoSet.getProductCode().equals("") && !QuickInfoSet.getProductKey().equals("")) {
			// The success message is only sent when both configured values are non-empty; Unity
			// receives "1_success" on the "driver" object's SDKKitOnResponse.
			GameActivity.This.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					UnityPlayer.UnitySendMessage("driver", "SDKKitOnResponse", "1_success");
				}
			});
		}
		else {  //配置为空
			//有错误弹出提示框
			AlertDialog.Builder exitDialog = new AlertDialog.Builder(GameActivity.This,  
                    AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	        // When either value is empty, nothing is sent to Unity; the dialog's only button
	        // finishes the activity.
	        exitDialog.setTitle("提示");
	        exitDialog.setMessage("母包ProductCode 或 ProductKey为空");
	        exitDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
	            @Override
	            public void onClick(DialogInterface dialog, int which) {
	            	//退出；
	            	GameActivity.This.finish();
	            }
	        });
	        exitDialog.show();
		}
	}
	
	// 获取当前sdk的类型
	public String getSdkType(){	
		// The channel string from QuickInfoSet serves as the SDK type.
		return QuickInfoSet.getChannel();
	}
		
	// onCreate方法调用时调用
	public void init2(Bundle savedInstanceState){
		Log.e("Unity", "init2 now");
		
		// Everything runs in one UI-thread task, so the landscape flag is set before init, and
		// Sdk.onCreate runs at the end whether or not permissions were already granted.
		GameActivity.This.runOnUiThread(new Runnable() {
			public void run() {
				// 设置横屏
				Platform.getInstance().setIsLandScape(true);
				
				// 初始化渠道的回调监听
				try {
					// Both permissions must already be granted for immediate setup. Because this
					// code is already on the UI thread, runOnUiThread inside initQkNotifiers runs
					// at once, so the notifiers are in place before Sdk.init.
					String[] permissionsNeeded = new String[] { permission.READ_PHONE_STATE,
							permission.WRITE_EXTERNAL_STORAGE };
					// 检测是否有权限，有就返回0，否则为-1
					// 委托ContextCompat类检测权限
					if (ContextCompat.checkSelfPermission(GameActivity.This, permissionsNeeded[0]) == PackageManager.PERMISSION_GRANTED
							&& ContextCompat.checkSelfPermission(GameActivity.This,
									permissionsNeeded[1]) == PackageManager.PERMISSION_GRANTED) {
						// 获得权限后直接初始化回调函数
						initQkNotifiers();
						
						// 渠道初始化变量
						Sdk.getInstance().init(GameActivity.This, QuickInfoSet.getProductCode(),
								QuickInfoSet.getProductKey());
					}
					else {
						// Request code 1 is used here and in the catch block; the outcome arrives
						// in onRequestPermissionsResult, which does not check the code.
						ActivityCompat.requestPermissions(GameActivity.This, // 使用ActivityCompat类请求权限
								permissionsNeeded, 1);
					}
				}
				catch (Exception e) {
					// 去请求权限
					ActivityCompat.requestPermissions(GameActivity.This, new String[] { permission.READ_PHONE_STATE,
							permission.WRITE_EXTERNAL_STORAGE }, 1);
				}
				
				// SDK生命周期onCreate
				Sdk.getInstance().onCreate(GameActivity.This);
			}
		});
	}
	
	/**
	 * Only grantResults[0], the phone-state entry in the order init2 requests, decides the
	 * outcome. On success it performs the same notifier registration and Sdk.init that init2 does
	 * when permissions are already held.
	 */
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// 授权的回调;requestCode:表明是哪个请求返回的结果
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// 授权成功
			// 初始化渠道的回调监听
			initQkNotifiers();
			// 渠道初始化变量
			Sdk.getInstance().init(GameActivity.This, QuickInfoSet.getProductCode(), QuickInfoSet.getProductKey());
		}
		else {// 授权失败
			// Reached on denial, and also on an empty result array such as an interrupted request;
			// the only button ends the process.
			AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.This,  
	                AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
	        builder.setMessage("【游戏缺少必要权限，可能造成无法正常运行】")
	                .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
	                    public void onClick(DialogInterface dialog, int which) {
	                        dialog.cancel();
	                        System.exit(0);                //退出JVM,关闭程序
	                        finish();
	                    }
	                });
	        builder.show();//显示对话框
		}
	}
	
	// 初始化接收回调的方法
	private void initQkNotifiers() {

		// The setters are chained on Platform, and each notifier turns an SDK outcome into a log
		// line, a call into HaoyueUtils or closing the activity.
		GameActivity.This.runOnUiThread(new Runnable() {
			public void run() {
				
				Platform.getInstance().setInitNotifier(new InitNotifier() {
							@Override
							public void onSuccess() {
								Log.e("Unity", "初始化成功");
							}
							
							@Override
							public void onFailed(String message, String trace) {
								Log.e("Unity", "初始化失败:" + message);
							}
						})
						// 设置登录，退出登录，切换账号的回调监听//登陆的时候,从渠道获取用户的信息,包括id和Token
						.setLoginNotifier(new LoginNotifier() {
							// 登录成功
							@Override
							public void onSuccess(UserInfo userinfo) {
								// A null userinfo is ignored, so Unity gets no login data and no
								// real-name check runs.
								if (userinfo != null) {
									String uid = userinfo.getUID();
									String token = userinfo.getToken();
									Log.e("Unity", "登陆成功" + "\n\r" + "UserID:  " + uid + "\n\r" + "UserName:  " + userinfo.getUserName());
									// The uid and token are passed to Unity first, and only then
									// does the real-name check start.
									HaoyueUtils.unitySendLoginInfo(uid, token);
									verifyRealName();
								}
							}
							
							// 登录取消
							@Override
							public void onCancel() {
								Log.e("Unity", "取消登陆");
							}
							
							@Override
							public void onFailed(String message, String trace) {
								Log.e("Unity", "登陆失败:" + message);
							}
						}).setLogoutNotifier(new LogoutNotifier() {
							@Override
							public void onSuccess() {
								Log.e("Unity", "退出登陆成功");
								// 退出游戏登录
								HaoyueUtils.logout();
							}
							
							@Override
							public void onFailed(String message, String trace) {
								Log.e("Unity", "退出登陆失败:" + message);
								// Logout failure also calls HaoyueUtils.logout, so the game ends
								// up logged out either way.
								HaoyueUtils.logout();
							}
						}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
							@Override
							public void onSuccess(UserInfo userinfo) {
								if (userinfo != null) {
									// 切换账号成功
									String uid = userinfo.getUID();
									String token = userinfo.getToken();
									Log.e("Unity", "切换账号成功" + "\n\r" + "UserID:  " + userinfo.getUID() + "\n\r" + "UserName:  " + userinfo.getUserName());
									// A switched account is passed to Unity through the same call
									// as a login, but no real-name check follows.
									HaoyueUtils.unitySendLoginInfo(uid, token);
								}
							}
							
							// 切换账号失败
							@Override
							public void onFailed(String message, String trace) {
								Log.e("Unity", "切换账号失败:" + message);
								// A failed switch logs the game out instead of keeping the
								// previous account.
								HaoyueUtils.logout();
							}

							@Override
							public void onCancel() {
								Log.e("Unity", "取消切换账号");
							}
						}).setPayNotifier(new PayNotifier() {
							// 支付成功
							@Override
							public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
								// Pay outcomes are only logged here; nothing is sent to Unity from
								// these callbacks.
								Log.e("Unity", "支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
							}
							
							// 支付取消
							@Override
							public void onCancel(String cpOrderID) {
								Log.e("Unity", "支付取消，cpOrderID:" + cpOrderID);
								
							}
							// 支付失败
							@Override
							public void onFailed(String cpOrderID, String message, String trace) {
								Log.e("Unity", "支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
							}
						}).setExitNotifier(new ExitNotifier() {
							@Override
							public void onSuccess() {
								// Called after Sdk.exit from quitGame, closing the activity only
								// on success.
								GameActivity.This.finish(); 
							}
							
							@Override
							public void onFailed(String message, String trace) {
								Log.e("Unity", "退出失败：" + message);
							}
						});
			}
		});
	}
	
	// 实名认证
	private void verifyRealName() {
		// Extended function 105 is queried for support first; when it is unsupported the method
		// does nothing.
		if(Extend.getInstance().isFunctionSupported(105)) {
			// 调用扩展API实名认证
			Extend.getInstance().callFunctionWithParamsCallBack(
					GameActivity.This, 105, new BaseCallBack() {
						@Override
						public void onSuccess(Object... objects) {
							if (objects != null && objects.length > 0) {
								// The result is read as a JSONObject from the first argument and
								// logged; a JSONException from the key reads is caught and
								// ignored.
								JSONObject jsonObject = (JSONObject) objects[0];
								Log.d("json", "==========" + jsonObject.toString());

								try {
									jsonObject.getString("uid");
									jsonObject.getInt("age");
									jsonObject.getBoolean("realName");
									jsonObject.getBoolean("resumeGame");
									jsonObject.getString("other");
									
								}
								catch (JSONException je) {
									
								}
							}
						}
			
						@Override
						public void onFailed(Object... objects) {
							
						}
			});
		}
	}
	
	// 登陆方法
	public void login() {
		// The login outcome arrives asynchronously through the LoginNotifier set in
		// initQkNotifiers.
		Log.e("Unity", "login now");
		GameActivity.This.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("Unity", "login after");
				User.getInstance().login(GameActivity.This);
			}
		});
	}
	
	// 退出游戏登录
	public void logout() {
		// The outcome arrives through the LogoutNotifier, which calls HaoyueUtils.logout on both
		// success and failure.
		Log.e("Unity", "logout");
		GameActivity.This.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.e("Unity", "logout");
				User.getInstance().logout(GameActivity.This);
			}
		});
	}
	
	// 支付
	public void pay(final String data) {
		
		GameActivity.This.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				// Required keys are amount, serverId, serverName, roleId, roleName, roleLevel as
				// an int, productName and productNum; goodsCode is optional. A missing required
				// key ends in the catch block, and no order is sent.
				try {
					// 接收Unity的json包
					JSONObject srcObject = new JSONObject(data);
					// 提取json包中的信息
					String amount = srcObject.getString("amount");// 总价
					// These locals shadow the fields of the same names, so server and role
					// identity come from the payload. Balance, VIP level, guild, creation time,
					// sex, power and job still come from the last role event.
					String server_id = srcObject.getString("serverId");
					String serverName = srcObject.getString("serverName");
					String roleId = srcObject.getString("roleId");
					String roleName = srcObject.getString("roleName");
					int level = srcObject.getInt("roleLevel");
					String productName = srcObject.getString("productName");
					String productNum = srcObject.getString("productNum");
					// A missing goodsCode leaves this empty, which makes GetGoodsID fall back to
					// the amount string.
					String id = "";
					if(srcObject.has("goodsCode"))
						id = srcObject.getString("goodsCode");// id
					
					// 获取游戏角色信息
					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					// 服务器 ID
					gameRoleInfo.setServerID(server_id);
					// 服务器名称
					gameRoleInfo.setServerName(serverName);
					// 角色名称
					gameRoleInfo.setGameRoleName(roleName);
					// 角色 ID
					gameRoleInfo.setGameRoleID(roleId);
					// 当前玩家余额
					gameRoleInfo.setGameBalance(diamond);// 系统货币
					// 当前玩家vip等级
					gameRoleInfo.setVipLevel(vipLevel);
					// 当前玩家等级
					gameRoleInfo.setGameUserLevel(String.valueOf(level));
					// 所在帮会
					gameRoleInfo.setPartyName(!guildName.equals("") && guildName != null ? guildName : "无");
					// 角色创建时间
					gameRoleInfo.setRoleCreateTime(regTime);
					// 战盟ID
					gameRoleInfo.setPartyId(guildId.equals("") ? "1" : guildId);
					// 角色性别
					gameRoleInfo.setGameRoleGender(sex);
					// 战力
					gameRoleInfo.setGameRolePower(power);
					// 帮会中的角色ID
					gameRoleInfo.setPartyRoleId(roleId);
					// 帮会中的角色名称
					gameRoleInfo.setPartyRoleName(roleName);
					//角色职业id
					gameRoleInfo.setProfessionId(roleJobId);
					//角色职业
					gameRoleInfo.setProfession(job);
					//角色当前交友列表
					gameRoleInfo.setFriendlist("无");
					// 订单
					OrderInfo orderInfo = new OrderInfo();
					// cp订单号,请务必保证唯一
					orderInfo.setCpOrderID(UUID.randomUUID().toString().replace("-", ""));
					// For example, amount "30" with no goodsCode gives goods ID "30".
					orderInfo.setGoodsID(GetGoodsID(id, amount));
					// A monthly card is always one unit, priced at the whole amount.
					int countNum = 1;
					// Only the exact name "月卡" counts as the monthly card; every other product
					// name is sold as diamonds.
					if(productName.equals("月卡"))
					{
						// 商品名称
						orderInfo.setGoodsName("月卡");
						// 单位
						orderInfo.setQuantifier("张");
						// 商品描述
						orderInfo.setGoodsDesc("月卡");
						// 商品数量
						orderInfo.setCount(countNum);
						// 该次支付的金额
						orderInfo.setPrice(Double.valueOf(amount));
					}
					else
					{
						orderInfo.setGoodsName("钻石");
						orderInfo.setQuantifier("个");
						orderInfo.setGoodsDesc("钻石");
						// For example, amount "60" with productNum "600" gives a count of 600 at a
						// unit price of 0.1. A non-numeric value throws NumberFormatException,
						// which the JSONException handler does not catch.
						countNum = Integer.valueOf(productNum);
						orderInfo.setCount(countNum);
						orderInfo.setPrice(Double.valueOf(amount) / countNum);
					}
					// Joins the payload server ID, role ID and SDK type with underscores, for
					// example "s1_1001_" followed by the type.
					String extras_params = server_id + "_" + roleId + "_" + GameSDKManager.getSDKType();
					Log.e("Unity", "pay->:单价=" + Double.valueOf(amount) / countNum + ",数量=" + countNum + ",总价="
							+ amount + ",id=" + id);
					// 该次支付的金额
					orderInfo.setAmount(Double.valueOf(amount));
					// CP支付成功后的服务器回调
					orderInfo.setCallbackUrl("callback url");
					orderInfo.setExtrasParams(extras_params);
					// The result is reported through the PayNotifier registered in
					// initQkNotifiers.
					Payment.getInstance().pay(GameActivity.This, orderInfo, gameRoleInfo);
					
				}
				catch (JSONException e) {
					// On a JSON error the order is not sent and Unity is not told; only the raw
					// payload is logged.
					Log.d("Unity", "pay excetion:" + data);
				}
			}
		});
	}
	
	/**
	 * Returns the amount whenever the goods code is null or empty, and otherwise returns the goods
	 * code.
	 */
	private String GetGoodsID(String id, String amount) {
		if (id == null || id.equals(""))
			return amount;
		return id;
	}
	
	// 退出游戏
	public void quitGame() {
		// If the channel supplies its own exit dialog, Sdk.exit is used and ExitNotifier.onSuccess
		// finishes the activity; otherwise Unity's driver.ShowQuitView shows the game's own quit
		// screen.
		Log.e("Unity", "quitGame");
		GameActivity.This.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				//渠道有退出框则直接用，没有则显示游戏自己的退出界面
				if (Platform.getInstance().isShowExitDialog()) {
					Sdk.getInstance().exit(GameActivity.This);
				}
				else {
					UnityPlayer.UnitySendMessage("driver", "ShowQuitView", "");
				}
			}
		});
	}
		
	/**
	 * Builds a new GameRoleInfo from the cached fields each time it is called. Before any role
	 * event, most of those fields are null.
	 */
	public GameRoleInfo setRoleInfo(){
		// 获取游戏角色信息
		GameRoleInfo gameRoleInfo = new GameRoleInfo();
		// 服务器 ID
		gameRoleInfo.setServerID(serverId);
		// 服务器名称
		gameRoleInfo.setServerName(serverName);
		// 角色名称
		gameRoleInfo.setGameRoleName(roleName);
		// 角色 ID
		gameRoleInfo.setGameRoleID(roleId);
		// 当前玩家余额
		gameRoleInfo.setGameBalance(diamond);// 系统货币
		// 当前玩家vip等级
		gameRoleInfo.setVipLevel(vipLevel);

		// String.valueOf on a null roleLevel yields the text "null" rather than throwing.
		gameRoleInfo.setGameUserLevel(String.valueOf(roleLevel));

		// An empty guild name is sent as "无"; likewise an empty guild ID is sent as "1".
		gameRoleInfo.setPartyName(!guildName.equals("") && guildName != null ? guildName : "无");
		
		gameRoleInfo.setRoleCreateTime(regTime);
		// 战盟ID
		gameRoleInfo.setPartyId(guildId.equals("") ? "1" : guildId);
		// 角色性别
		gameRoleInfo.setGameRoleGender(sex);
		// 战力
		gameRoleInfo.setGameRolePower(power);
		// 帮会中的角色ID
		gameRoleInfo.setPartyRoleId(roleId);
		// 帮会中的角色名称
		gameRoleInfo.setPartyRoleName(roleName);

		gameRoleInfo.setProfessionId(roleJobId);

		gameRoleInfo.setProfession(job);

		gameRoleInfo.setFriendlist("无");
		return gameRoleInfo;
	}

	// 角色创建
	public void createRole(final String data) {
		try {
			Log.e("Unity", "createRole:" + data);

			// Every key read below is required. A missing key throws part-way through, so fields
			// assigned before it keep their new values, but setGameRoleInfo is not called.
			JSONObject roleInfoObject = new JSONObject(data);
			roleId = roleInfoObject.getString("roleId");
			roleName = roleInfoObject.getString("roleName");
			roleLevel = roleInfoObject.getString("level");
			serverId = roleInfoObject.getString("serverId");
			serverName = roleInfoObject.getString("serverName");
			diamond = roleInfoObject.getString("diamond");
			guildId = roleInfoObject.getString("guildId");
			guildName = roleInfoObject.getString("guildName");
			vipLevel = roleInfoObject.getString("vipLevel");
			regTime = roleInfoObject.getString("regTime");
			power = roleInfoObject.getString("power");
			roleInfoObject.getString("sex");
			roleJobId = roleInfoObject.getString("job");
			// Job ID "1" maps to 鬼武士 and male, "2" maps to 阴阳师 and female, and any other value
			// maps to 隐忍者 and male.
			if(roleJobId.equals("1")) {
				job = "鬼武士";
				sex = "男";
			}
			else if(roleJobId.equals("2")) {
				job = "阴阳师";
				sex = "女";
			}
			else {
				job = "隐忍者";
				sex = "男";
			}

			Log.e(
					"Unity", 
					"createRole->roleId:" + roleId + ",roleName:" + roleName + ",roleLevel:" + roleLevel 
					+ ",job:" + job + ",roleJob:" + roleJobId + ",sex:" + sex + ",serverId:" + serverId 
					+ ",serverName:" + serverName + ",diamond:" + diamond + ",guildName:" + guildName 
					+ ",vipLevel:" + vipLevel + ",regTime:" + regTime
					);
			// Only this event passes true; enterScene and roleUpgrade pass false with role info
			// built the same way.
			User.getInstance().setGameRoleInfo(GameActivity.This, setRoleInfo(), true);
		} catch (JSONException e) {
			Log.e("Unity", "createRole excetion:" + data);
		}
	}
	
	// 进入游戏选角色
		public void enterScene(final String data) {
			// Parses the same keys and applies the same job mapping and partial-update behaviour
			// as createRole.
			try {
				Log.e("Unity", "enterScene:" + data);

				JSONObject roleInfoObject = new JSONObject(data);
				roleId = roleInfoObject.getString("roleId");
				roleName = roleInfoObject.getString("roleName");
				roleLevel = roleInfoObject.getString("level");
				serverId = roleInfoObject.getString("serverId");
				serverName = roleInfoObject.getString("serverName");
				diamond = roleInfoObject.getString("diamond");
				guildId = roleInfoObject.getString("guildId");
				guildName = roleInfoObject.getString("guildName");
				vipLevel = roleInfoObject.getString("vipLevel");
				regTime = roleInfoObject.getString("regTime");
				power = roleInfoObject.getString("power");
				roleInfoObject.getString("sex");
				roleJobId = roleInfoObject.getString("job");
				if(roleJobId.equals("1")) {
					job = "鬼武士";
					sex = "男";
				}
				else if(roleJobId.equals("2")) {
					job = "阴阳师";
					sex = "女";
				}
				else {
					job = "隐忍者";
					sex = "男";
				}

				Log.e(
						"Unity", 
						"enterScene->roleId:" + roleId + ",roleName:" + roleName + ",roleLevel:" + roleLevel 
						+ ",serverId:" + serverId + ",serverName:" + serverName + ",job:" + job + ",roleJob:" + roleJobId 
						+ ",sex:" + sex + ",diamond:" + diamond + ",guildName:" + guildName + ",vipLevel:" + vipLevel 
						+ ",regTime:" + regTime
						);
				// Passes false, unlike createRole.
				User.getInstance().setGameRoleInfo(GameActivity.This, setRoleInfo(), false);
			} catch (JSONException e) {
				Log.e("Unity", "enterScene excetion:" + data);
			}
		}
	
	// 角色升级
		public void roleUpgrade(final String data) {
			// Same parsing as createRole, with the flag passed to setGameRoleInfo set to false.
			try {
				Log.e("Unity", "roleUpgrade:" + data);

				JSONObject roleInfoObject = new JSONObject(data);
				roleId = roleInfoObject.getString("roleId");
				roleName = roleInfoObject.getString("roleName");
				roleLevel = roleInfoObject.getString("level");
				serverId = roleInfoObject.getString("serverId");
				serverName = roleInfoObject.getString("serverName");
				diamond = roleInfoObject.getString("diamond");
				guildId = roleInfoObject.getString("guildId");
				guildName = roleInfoObject.getString("guildName");
				vipLevel = roleInfoObject.getString("vipLevel");
				regTime = roleInfoObject.getString("regTime");
				power = roleInfoObject.getString("power");
				roleInfoObject.getString("sex");
				roleJobId = roleInfoObject.getString("job");
				if(roleJobId.equals("1")) {
					job = "鬼武士";
					sex = "男";
				}
				else if(roleJobId.equals("2")) {
					job = "阴阳师";
					sex = "女";
				}
				else {
					job = "隐忍者";
					sex = "男";
				}

				Log.e(
						"Unity", 
						"roleUpgrade->roleId:" + roleId + ",roleName:" + roleName + ",roleLevel:" + roleLevel 
						+ ",serverId:" + serverId + ",serverName:" + serverName + ",job:" + job + ",roleJob:" + roleJobId
						+ ",sex:" + sex + ",diamond:" + diamond + ",guildName:" + guildName + ",vipLevel:" + vipLevel 
						+ ",regTime:" + regTime
						);
				User.getInstance().setGameRoleInfo(GameActivity.This, setRoleInfo(), false);
			} catch (JSONException e) {
				Log.e("Unity", "roleUpgrade excetion:" + data);
			}
		}

	//activity的回调方法
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards activity results to the SDK unchanged, on the caller's thread.
		Sdk.getInstance().onActivityResult(GameActivity.This, requestCode, resultCode, data);
	}
		
	//新的intent
	public void onNewIntent(Intent intent) {
		// The new intent is passed to the SDK without the activity.
		Sdk.getInstance().onNewIntent(intent);
	}
	
	// 重新启动
	public void restart() {
		// This method and the other lifecycle methods below each forward one activity callback to
		// the matching Sdk method.
		Sdk.getInstance().onRestart(GameActivity.This);
	}
	
	// 启动
	public void start() {
		Sdk.getInstance().onStart(GameActivity.This);
	}
	
	// 停止
	public void stop() {
		Sdk.getInstance().onStop(GameActivity.This);
	}
	
	// 继续
	public void resume() {
		Sdk.getInstance().onResume(GameActivity.This);
	}
	
	// 暂停
	public void pause() {
		Sdk.getInstance().onPause(GameActivity.This);
	}

	// 销毁
	public void destroy() {
		Sdk.getInstance().onDestroy(GameActivity.This);
	}
}
