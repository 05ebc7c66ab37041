/*
 * Manages the SDK's floating icon and its popup menu over a game activity. attach inflates the
 * icon into the activity's window manager as a small non-focusable overlay, builds or reuses the
 * menu dialog, and wires up a touch listener and an EdgeSnapHandler. The icon stays hidden until
 * setVisible(true) places it at the left edge at 70% of the screen height and starts the idle
 * thread. The package-private fields hold the state shared with EdgeSnapHandler and the listeners
 * built here. detach removes the view, nulls the window references and sets released.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixtemex.unionsdk.resource.common.ResourceHelper;
import com.ixtemex.unionsdk.resource.common.SdkViewUtils;

public final class FloatViewManager {
	private static FloatViewManager instance;
	WindowManager windowManager;
	WindowManager.LayoutParams layoutParams;
	ViewGroup floatView;
	Dialog menuDialog;
	Handler handler;
	float downX = 0.0F;
	float downY = 0.0F;
	boolean dragging = false;
	/**
	 * Idle counter. resetIdleTimer puts it back to 1 only while it is positive, and
	 * isShownOnScreen sets it to -2 when the icon is missing or hidden.
	 */
	int idleTime = 1;
	/**
	 * setVisible starts a thread only while this field is null, and nothing here clears it, so
	 * each manager instance starts at most one.
	 */
	private Thread refreshThread;
	private ResourceHelper resLoader;
	private Activity activity;
	/**
	 * Only detach sets this, and attach does not reset it.
	 */
	boolean released = false;

	/**
	 * Lazily creates the single process-wide manager on the first call.
	 */
	public static FloatViewManager getInstance() {
		if (instance == null)
			return instance = new FloatViewManager();
		else
			return instance;
	}

	/**
	 * Builds the menu dialog owned by the current activity. Each row, icon and label is found by
	 * its view tag in the inflated layout, and one MenuClickListener serves all four rows and the
	 * delete icon. The method needs activity and resLoader already set, which is why attach
	 * assigns them first.
	 */
	private Dialog createMenuDialog() {
		Dialog dialog = new Dialog(activity);
		dialog.setOwnerActivity(activity);
		View menuView = ResourceHelper.getInstance(
				activity).inflateLayout("yn_game_sdk_float_nemu_layout");

		SdkViewUtils.setBackground(menuView,
				this.resLoader.getDrawable("yn_menu_content_bg", false));

		LinearLayout usersLayout = (LinearLayout) menuView
				.findViewWithTag("float_menu_users_ly");
		LinearLayout giftLayout = (LinearLayout) menuView
				.findViewWithTag("float_menu_gift_ly");
		LinearLayout switchLayout = (LinearLayout) menuView
				.findViewWithTag("float_menu_switch_ly");
		LinearLayout customServerLayout = (LinearLayout) menuView
				.findViewWithTag("float_menu_customserver_ly");

		ImageView usersImageView = (ImageView) menuView
				.findViewWithTag("float_menu_users_im");
		ImageView giftImageView = (ImageView) menuView
				.findViewWithTag("float_menu_gift_im");
		ImageView switchImageView = (ImageView) menuView
				.findViewWithTag("float_menu_switch_im");
		ImageView customServerImageView = (ImageView) menuView
				.findViewWithTag("float_menu_customserver_im");

		ImageView deleteImageView = (ImageView) menuView
				.findViewWithTag("float_menu_del_im");

		TextView usersTextView = (TextView) menuView
				.findViewWithTag("float_menu_users_tv");
		TextView giftTextView = (TextView) menuView
				.findViewWithTag("float_menu_gift_tv");
		TextView switchTextView = (TextView) menuView
				.findViewWithTag("float_menu_switch_tv");
		TextView customServerTextView = (TextView) menuView
				.findViewWithTag("float_menu_customserver_tv");

		// Each menu icon gets a pair of normal and pressed drawables.
		SdkViewUtils.setBackground(
				usersImageView,
				this.resLoader.getPressedDrawable("yn_menu_users_n",
						"yn_menu_users_p", false));

		SdkViewUtils.setBackground(
				giftImageView,
				this.resLoader.getPressedDrawable("yn_menu_gift_n",
						"yn_menu_gift_p", false));

		SdkViewUtils.setBackground(
				switchImageView,
				this.resLoader.getPressedDrawable("yn_menu_switch_n",
						"yn_menu_switch_p", false));

		SdkViewUtils.setBackground(
				customServerImageView,
				this.resLoader.getPressedDrawable("yn_menu_customserver_n",
						"yn_menu_customserver_p", false));

		SdkViewUtils.setBackground(deleteImageView,
				this.resLoader.getDrawable("yn_menu_del", false));

		// Each label gets a two-color state list from the same pair of colors.
		usersTextView.setTextColor(ResourceHelper.createColorStateList(
				"#F6FF02", "#ffffff"));
		giftTextView.setTextColor(ResourceHelper.createColorStateList(
				"#F6FF02", "#ffffff"));
		switchTextView.setTextColor(ResourceHelper.createColorStateList(
				"#F6FF02", "#ffffff"));
		customServerTextView.setTextColor(ResourceHelper.createColorStateList(
				"#F6FF02", "#ffffff"));

		MenuClickListener menuClickListener = new MenuClickListener(this,
				usersLayout, giftLayout, switchLayout, customServerLayout,
				deleteImageView);
		usersLayout.setOnClickListener(menuClickListener);
		giftLayout.setOnClickListener(menuClickListener);
		switchLayout.setOnClickListener(menuClickListener);
		customServerLayout.setOnClickListener(menuClickListener);
		deleteImageView.setOnClickListener(menuClickListener);

		// requestWindowFeature must be called before setContentView, so the content view is set
		// after it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(menuView);

		// A transparent window background means only the menu's own drawable shows.
		dialog.getWindow()
				.setBackgroundDrawable(new ColorDrawable(0));
		// The dim is cleared so the game is not darkened.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		return dialog;
	}

	@SuppressLint("HandlerLeak")
	public final void attach(Activity activity) {
		this.activity = activity;
		this.resLoader = ResourceHelper.getInstance(activity);
		if ((this.floatView != null) && (this.windowManager != null)
				&& (this.floatView.getParent() != null)) {
			this.windowManager.removeView(this.floatView);
			this.floatView = null;
		}

		// GameState keeps only the first context it receives, so attaching to later activities
		// does not replace it.
		GameState.getInstance().setContext(activity.getApplicationContext());

		this.windowManager = activity.getWindowManager();
		this.floatView = ((ViewGroup) this.resLoader
				.inflateLayout("yn_float_view"));
		ImageButton imageButton = (ImageButton) this.floatView
				.findViewWithTag("float_ib");
		SdkViewUtils.setBackground(
				imageButton,
				this.resLoader.getDrawable("yn_float_logo", false));

		WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
		// Not focusable, so key input and outside touches reach the game.
		layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
		// x and y are offsets from the top-left corner.
		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

		DisplayMetrics displayMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(displayMetrics);

		// 45 dp in pixels; at density 3.0 this is 135 px. The same size is used for both sides of
		// the icon and for the snap and touch math.
		int iconSize = (int) (45.0F * activity.getResources().getDisplayMetrics().density);
		layoutParams.height = iconSize;
		layoutParams.width = iconSize;
		// The icon starts at the top-left corner; setVisible later moves y to 70% of the screen
		// height.
		layoutParams.x = 0;
		layoutParams.y = 0;
		this.layoutParams = layoutParams;

		// The menu dialog is kept across re-attach to the same activity; a new activity gets a new one.
		if (this.menuDialog == null || this.menuDialog.getOwnerActivity() != activity) {
			this.menuDialog = createMenuDialog();
		}
		// The view is added to the window and then set to GONE before the handler and touch
		// listener are created.
		this.windowManager.addView(this.floatView, this.layoutParams);

		DisplayMetrics iconMetrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay()
				.getMetrics(iconMetrics);
		Display display = this.windowManager.getDefaultDisplay();

		// The icon stays hidden until setVisible(true).
		this.floatView.setVisibility(View.GONE);
		// The handler runs on the main looper, so snap layout updates happen on the UI thread
		// whichever thread sends message 10.
		this.handler = new EdgeSnapHandler(this, activity
				.getApplicationContext().getMainLooper(), display, iconSize);
		imageButton.setOnTouchListener(new FloatViewTouchListener(this, iconSize,
				display));
	}

	/**
	 * 显示/隐藏浮点小球
	 * 
	 * @param visible true 时显示
	 */
	public void setVisible(boolean visible) {
		// This only acts once attach has put the icon in a window. Otherwise it logs the
		// show_floatviwe_before_create resource string.
		if ((this.windowManager != null) && (this.floatView != null)
				&& (this.floatView.getParent() != null)) {
			if (visible) {
				this.floatView.setVisibility(View.VISIBLE);
				Display display = this.windowManager.getDefaultDisplay();
				int screenWidth = display.getWidth();
				int screenHeight = display.getHeight();
				this.layoutParams.x = 0;
				// isShownOnScreen is checked after the view is set to VISIBLE, so the thread
				// starts only when the icon is really on screen.
				if ((isShownOnScreen()) && (this.refreshThread == null)) {
					this.refreshThread = new Thread(new IdleTimeoutRunnable(
							this));
					this.refreshThread.start();
				}
				// Example: a 2000 px tall screen puts the icon at y 1400, and x 0 puts it at the
				// left edge.
				this.layoutParams.y = ((int) (0.7D * screenHeight));
				this.windowManager.updateViewLayout(this.floatView,
						this.layoutParams);
			} else {
				// Hiding only changes visibility. The view stays attached and keeps its position.
				this.floatView.setVisibility(View.GONE);
			}
		} else
			Log.e("showFloatView", ""
					+ GameState.getInstance().getResUtil()
							.getString("show_floatviwe_before_create"));
	}

	/**
	 * Side effect: marks idleTime -2 when the icon is missing or hidden.
	 */
	boolean isShownOnScreen() {
		boolean shown = true;
		// isShown is false when the view or any of its ancestors is not visible, or when the view
		// is not attached.
		if ((this.floatView == null) || (!this.floatView.isShown())) {
			this.idleTime = -2;
			shown = false;
		}
		return shown;
	}

	/**
	 * User activity restarts the idle count; a stopped count (finger down) stays stopped.
	 */
	void resetIdleTimer() {
		// Example: an idleTime of 4 becomes 1, while -2 or 0 stays as it is.
		if (this.idleTime > 0) {
			this.idleTime = 1;
		}
	}

	/**
	 * After this, setVisible only logs and EdgeSnapHandler skips its work, because both check the
	 * nulled fields; menuDialog and handler are kept.
	 */
	public void detach() {
		if ((this.floatView != null) && (this.windowManager != null)
				&& (this.floatView.getParent() != null))
			this.windowManager.removeView(this.floatView);
		this.released = true;
		this.floatView = null;
		this.windowManager = null;
		this.layoutParams = null;
	}
}
