/*
 * Builds a game-wall screen in code: a top row with a logo and a more button, a middle panel
 * holding a play button, an info button, and a WebView below them. Every image is read from assets
 * and decoded through DrawableUtil.decodeScaled with one scale computed at the start. The two
 * play-button streams stay open in package-visible fields so PlayTouchListener can decode from
 * them on touch, and onDestroy closes them. The back key steps back through the WebView's history
 * while it has any.
 */
package com.garsario.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garsario.util.JavaScriptInterface;

import java.io.InputStream;

public class GameWallActivity extends Activity implements OnKeyListener {

	private WebView webView;
	/**
	 * Opened in createContentView, read by PlayTouchListener on each touch and closed in
	 * onDestroy; it stays null until creation reaches the middle panel.
	 */
	InputStream playStream = null;
	InputStream playClickStream = null;

	private LinearLayout createContentView() {
		
		// Must run before any decodeScaled call below, because every image here and in the touch
		// listeners reads this shared static scale.
		com.garsario.a.GameWallScale.scale = com.garsario.util.DisplayUtil.getGameWallScale(this);

		LinearLayout linearLayout = null;
		// Any exception in the block, such as a missing asset, drops the whole tree, and the
		// method returns null to onCreate.
		try {
			linearLayout = new LinearLayout(this);
			LinearLayout.LayoutParams linearLayoutLLP = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			linearLayout.setLayoutParams(linearLayoutLLP);
			linearLayout.setOrientation(LinearLayout.VERTICAL);

			// top
			LinearLayout topLayout = new LinearLayout(this);
			LinearLayout.LayoutParams topLayoutLLP = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			topLayout.setLayoutParams(topLayoutLLP);
			topLayout.setOrientation(LinearLayout.HORIZONTAL);
			{
				ImageView logoIv = new ImageView(this);
				LinearLayout.LayoutParams logoIvLLP = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				logoIv.setLayoutParams(logoIvLLP);
				InputStream is = getAssets().open("gamewall_top_logo.png");
				logoIv.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(is, com.garsario.a.GameWallScale.scale));
				// One-shot streams are closed right after decoding; only the two play streams
				// outlive this method.
				is.close();

				ImageButton ib = new ImageButton(this);
				LinearLayout.LayoutParams ibLLP = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				ib.setLayoutParams(ibLLP);
				is = getAssets().open("gamewall_top_more.png");
				ib.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(is, com.garsario.a.GameWallScale.scale));
				is.close();
				ib.setOnTouchListener(new MoreTouchListener(this));

				topLayout.addView(logoIv);
				topLayout.addView(ib);
			}

			// middle
			RelativeLayout middleLayout = new RelativeLayout(this);
			// Right and bottom gravity place the play button in the lower right corner of the
			// panel.
			middleLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
			RelativeLayout.LayoutParams middleLayoutLLP = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			middleLayout.setLayoutParams(middleLayoutLLP);
			{
				InputStream is;
				is = getAssets().open("gamewall_curgame.png");
				middleLayout.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(is, com.garsario.a.GameWallScale.scale));
				is.close();

				ImageButton leftIb = new ImageButton(this);
				RelativeLayout.LayoutParams leftIbLLP = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				leftIb.setLayoutParams(leftIbLLP);

				// kept open: the touch listener swaps the button images from these streams
				playStream = getAssets().open("gamewall_play.png");
				leftIb.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(playStream, com.garsario.a.GameWallScale.scale));
				// The pressed image is not decoded yet; it is first decoded from this stream on
				// ACTION_DOWN.
				playClickStream = getAssets().open("gamewall_play_click.png");
				
				leftIb.setOnTouchListener(new PlayTouchListener(this));

				middleLayout.addView(leftIb);
			}

			// bottom
			ImageButton bottomIb = new ImageButton(this);
			LinearLayout.LayoutParams bottomIbLLP = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			bottomIb.setLayoutParams(bottomIbLLP);

			InputStream is = getAssets().open("gamewall_info.png");
			bottomIb.setBackgroundDrawable(com.garsario.util.DrawableUtil.decodeScaled(is, com.garsario.a.GameWallScale.scale));
			is.close();

			bottomIb.setOnTouchListener(new InfoTouchListener(this));

			// webview
			webView = new WebView(this);
			LinearLayout.LayoutParams webViewLLP = new LinearLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// FAR zoom density renders pages at the smallest default scale.
			webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			webView.setLayoutParams(webViewLLP);
			// 支持JavaScript
			webView.getSettings().setJavaScriptEnabled(true);
			webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

			webView.setWebViewClient(new WebViewClient());

			webView.setWebChromeClient(new WebChromeClient());
			// Key events delivered to the WebView go to onKey, which handles back navigation.
			webView.setOnKeyListener(this);
			
			// Page scripts can call the JavaScriptInterface under the name jsi; this depends on
			// JavaScript being enabled above.
			webView.addJavascriptInterface(new JavaScriptInterface(this), "jsi");

			// Adding order sets the vertical order, so the WebView, added last, sits below the
			// three fixed parts.
			linearLayout.addView(topLayout);
			linearLayout.addView(middleLayout);
			linearLayout.addView(bottomIb);
			linearLayout.addView(webView);

		} catch (Exception e) {
			e.printStackTrace();
			linearLayout = null;
		}

		return linearLayout;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(createContentView());

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// If creation failed before these streams were opened, the close throws; the catch
			// prints it so destruction goes on.
			playStream.close();
			playClickStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Back is consumed only when the WebView has history to return to; returning false
			// lets the activity handle back as usual.
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			}
		}
		return false;
	}
}
