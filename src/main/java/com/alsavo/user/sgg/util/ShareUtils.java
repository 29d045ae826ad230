/*
 * Builds a bottom sheet of share targets and hands the chosen target to the ShareSDK one-key share
 * screen. The constructor initialises the SDK, puts in a default text and title when either is
 * null or empty, fixes the image path, and inflates and wires the sheet. shareShow and
 * shareDismiss then open and close the sheet. A tap on a target calls showShare with that
 * platform's name plus the stored text, title, link and image.
 */
package com.alsavo.user.sgg.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.normelor.yzy.frame.view.dialog.FormBotomDialogBuilder;
import com.alsavo.user.sgg.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShareUtils implements View.OnClickListener {

	private Context mContext;
	private String customText = "";
	private String title;
	private String url;
	private String imagePath = null;

	private View shareView;
	private  LinearLayout ly_weibo;
	private  LinearLayout ly_weixin;
	private  LinearLayout ly_pengyouquan;
	private  LinearLayout ly_qq;
	private  LinearLayout ly_qq_kongjian;
	private  TextView tv_dismiass;
	FormBotomDialogBuilder builder;
	
	public ShareUtils(Context context, String title, String customText,String url) {
		mContext = context;
		ShareSDK.initSDK(context);
		// Null and the empty string both count as missing, so the fixed default text is used for
		// either; the title below follows the same rule.
		if (customText!=null && !customText.equals("")) {
			this.customText = customText;
		}else {
			this.customText = "U米生活的分享";
		}
		if (title!=null && !title.equals("")) {
			this.title = title;
		}else {
			this.title = "U米生活";	
		}
		// The url may be null or empty; in that case showShare sets none of the link fields.
		this.url=url;
		
		// The path is always non-empty, so showShare always attaches it as the image; no check is
		// made here that the file exists.
		this.imagePath = "/sdcard/umi_life/sharelogo/share_logo";
	
		
		// The views and listeners are built here, so shareShow can be called straight after
		// construction.
		init();
	}
	private void init(){
		// The layout is inflated with no parent and is then given to the dialog builder as its
		// custom view.
		shareView =LayoutInflater.from(mContext).inflate(R.layout.window_share_layout, null, false);
		ly_weibo=(LinearLayout) shareView.findViewById(R.id.share_linerly_weibo); 
		ly_weixin=(LinearLayout) shareView.findViewById(R.id.share_linerly_weixin); 
		ly_pengyouquan=(LinearLayout) shareView.findViewById(R.id.share_linerly_pengyouquan);
		ly_qq=(LinearLayout) shareView.findViewById(R.id.share_linerly_qq); 
		ly_qq_kongjian=(LinearLayout) shareView.findViewById(R.id.share_qq_kongjian);
		tv_dismiass=(TextView) shareView.findViewById(R.id.tv_dismiss);
		builder = new FormBotomDialogBuilder(mContext);
		builder.setFB_AddCustomView(shareView);

		// One listener serves all five targets and the dismiss label; onClick tells them apart by
		// view id.
		ly_weibo.setOnClickListener(this);
		ly_weixin.setOnClickListener(this);
		ly_pengyouquan.setOnClickListener(this);
		ly_qq.setOnClickListener(this);
		ly_qq_kongjian.setOnClickListener(this);
		tv_dismiass.setOnClickListener(this);
	}
	public void shareShow(){
		builder.show();
	}
	public void shareDismiss(){
		builder.dismiss();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.share_linerly_weibo:
			showShare(false,true, SinaWeibo.NAME,imagePath,customText,title,url);
			break;
		case R.id.share_linerly_weixin:
			showShare(false, true, Wechat.NAME,imagePath,customText,title,url);
			break;
		case R.id.share_linerly_pengyouquan:
			showShare(false, true, WechatMoments.NAME,imagePath,customText,title,url);
			break;
		case R.id.share_linerly_qq:
			showShare(false, true, QQ.NAME,imagePath,customText,title,url);
			break;
		case R.id.share_qq_kongjian:
			showShare(false, true, QZone.NAME,imagePath,customText,title,url);
			break;
		
		// tv_dismiss ends up here, so a tap on it only closes the sheet below.
		default:
			break;
		}
		// This runs after every branch, so the sheet closes whether a target or the dismiss label
		// was tapped.
		builder.dismiss();
	}
	/**
	 * Every onClick case passes silent as false and a non-null platform name, so setPlatform is
	 * always applied and the share goes straight to that platform.
	 */
	private void showShare(boolean silent, boolean captureView, final String platform,String imagePath,String customText,String shareTitle,String share_url) {
		OnekeyShare oks = new OnekeyShare();

		// title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
		oks.setTitle(shareTitle);
		// text是分享文本，所有平台都需要这个字段
		oks.setText(customText);

		// With no link, the URL, title URL and site URL are all left unset.
		if (share_url != null && !share_url.equals("")) {
			 	 //传入的地址
				 	oks.setUrl(share_url);//保存地址
					oks.setTitleUrl(share_url);
		            oks.setSiteUrl(share_url);
		}
	   	if (imagePath!=null && !imagePath.equals("")) {//判断显示本地图片还显示默认logo  只能适应微信 腾讯qq
				oks.setImagePath(imagePath);
		}

		oks.setSilent(silent);
		if (platform != null) {
			oks.setPlatform(platform);
		}
		
		// 令编辑页面显示为Dialog模式
		oks.setDialogMode();
		// 在自动授权时可以禁用SSO方式
		oks.disableSSOWhenAuthorize();
		// The share screen opens with the same context the sheet was built with.
		oks.show(mContext);
	}

	/**
	 * Copies the stream into memory one byte at a time. On an IOException it prints the trace and
	 * returns null instead of a partial array.
	 */
	private byte[] InputStreamToByte(InputStream is) {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		try {
			while ((ch = is.read()) != -1) {
				bytestream.write(ch);
			}
			byte imgdata[] = bytestream.toByteArray();
			bytestream.close();
			return imgdata;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
