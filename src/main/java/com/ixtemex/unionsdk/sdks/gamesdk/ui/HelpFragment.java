/*
 * Shows the game help page in a WebView. initViews wires in a progress-reporting chrome client, a
 * client that sends qq.com links to outside apps, and a back image that finishes the activity. The
 * page URL carries the game ID and whether the QQ package is installed. It is loaded only when
 * GameState holds an init request.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.ixtemex.unionsdk.resource.base.BaseFragment;
import com.ixtemex.unionsdk.server.ApiUrls;
import com.ixtemex.unionsdk.sdks.gamesdk.dialog.GameState;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

/**
 * 游戏帮助页面
 * 
 * 
 */
public final class HelpFragment extends BaseFragment {
        private WebView webView;
        
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.loadResources(savedInstanceState, "yn_game_sdk_fragment_help_layout");
		((YnGameSDKAcitivity) getActivity()).setFragmentType(14);
	}
	
	@Override
	public void initViews(View view) {
		super.initViews(view);
		webView = view.findViewWithTag("help_fragment_wv");
		ProgressBar progressBar = view.findViewWithTag("help_fragment_web_progress_bar");
		ImageView backImage = view.findViewWithTag("help_fragment_back_im");
		setImageFromResource(backImage,"yn_title_back_ic");
		//设置WebViewChromeClient
		webView.setWebChromeClient(new HelpWebChromeClient(this,progressBar));
		//设置WebViewClient
		webView.setWebViewClient(new HelpWebViewClient(this));
		// Without an init request nothing is loaded and only an error is logged; the back button
		// is still wired.
		if(GameState.getInstance().getInitRequest() == null){
			YnLog.e("游戏帮助页面" + "  游戏参数实体类为空");
		}else{
			String isHaveQQ = "0";
			if(YnUtil.hasInstallApk(getActivity(), ApiUrls.qqPackage)){
				isHaveQQ = "1";
			}
			int gameId = YnUtil.getYn7725GameID();
			String tempUrl = "http://help.example/SdkKeFu/content/gameid/%s/qq/%s";
			// Both slots use %s, so an int ID such as 123 and the flag 0 or 1 are inserted as
			// decimal text.
			String urlString = String.format(tempUrl,gameId,isHaveQQ);
			YnLog.d(urlString);
			webView.loadUrl(urlString);
		}
                backImage.setOnClickListener(new HelpBackClickListener(this));
	}
	
}
