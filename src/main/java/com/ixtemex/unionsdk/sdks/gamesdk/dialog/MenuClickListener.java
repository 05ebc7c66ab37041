/*
 * Click handler for the float menu: every click restarts the idle timer, then each of four menu
 * entries opens YnGameSDKAcitivity with its own fragment_type extra.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtemex.unionsdk.sdks.gamesdk.ui.YnGameSDKAcitivity;

final class MenuClickListener implements View.OnClickListener {
    private final LinearLayout usersLayout;
    private final LinearLayout giftLayout;
    private final LinearLayout switchLayout;
    private final LinearLayout customServerLayout;
    private final ImageView closeButton;

    final FloatViewManager manager;

    MenuClickListener(final FloatViewManager manager, LinearLayout usersLayout, LinearLayout giftLayout, LinearLayout switchLayout, LinearLayout customServerLayout, ImageView closeButton) {
	this.manager = manager;
	this.usersLayout = usersLayout;
	this.giftLayout = giftLayout;
	this.switchLayout = switchLayout;
	this.customServerLayout = customServerLayout;
	this.closeButton = closeButton;
    }

    @Override
    public final void onClick(View v) {
	manager.resetIdleTimer();

	// Views other than the four entries keep 0 and start nothing; the close button returns early
	// with the same effect.
	int fragmentType = 0;
	if (v == usersLayout) {
	    fragmentType = 16;
	} else if (v == giftLayout) {
	    fragmentType = 15;
	} else if (v == switchLayout) {
	    fragmentType = 17;
	} else if (v == customServerLayout) {
	    fragmentType = 14;
	} else if (v == closeButton) {
	    return;
	}

	if (fragmentType != 0) {
	    Intent intent = new Intent();
	    intent.setClass(v.getContext(), YnGameSDKAcitivity.class);
	    // The flag is required because the view's context may not be an Activity, and starting an
	    // activity from a non-Activity context needs NEW_TASK.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("fragment_type", fragmentType);
	    v.getContext().startActivity(intent);
	}
    }
}
