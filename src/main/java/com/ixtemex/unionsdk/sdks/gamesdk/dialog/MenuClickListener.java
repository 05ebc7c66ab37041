package com.ixtemex.unionsdk.sdks.gamesdk.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixtemex.unionsdk.sdks.gamesdk.ui.YnGameSDKAcitivity;

/**
 * Maps the four menu entries to fragment types and opens them in YnGameSDKAcitivity. The close
 * button opens nothing.
 */
final class MenuClickListener implements View.OnClickListener {
    private final LinearLayout layoutFirst;
    private final LinearLayout layoutSecond;
    private final LinearLayout layoutThird;
    private final LinearLayout layoutFourth;
    private final ImageView closeButton;

    final FloatViewManager manager;

    MenuClickListener(final FloatViewManager manager, LinearLayout layoutFirst, LinearLayout layoutSecond, LinearLayout layoutThird, LinearLayout layoutFourth, ImageView v) {
	this.manager = manager;
	this.layoutFirst = layoutFirst;
	this.layoutSecond = layoutSecond;
	this.layoutThird = layoutThird;
	this.layoutFourth = layoutFourth;
	this.closeButton = v;
    }

    @Override
    public final void onClick(View v) {
	// Any click, including on close, counts as activity and resets the idle countdown.
	manager.resetIdleTimer();

	int fragmentType = 0;
	if (v == layoutFirst) {
	    fragmentType = 16;
	} else if (v == layoutSecond) {
	    fragmentType = 15;
	} else if (v == layoutThird) {
	    fragmentType = 17;
	} else if (v == layoutFourth) {
	    fragmentType = 14;
	} else if (v == closeButton) {
	    return;
	}

	// A view that matches none of the fields keeps type 0 and opens nothing.
	if (fragmentType != 0) {
	    Intent intent = new Intent();
	    intent.setClass(v.getContext(), YnGameSDKAcitivity.class);
	    // NEW_TASK is required because the context may not be an Activity.
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    intent.putExtra("fragment_type", fragmentType);
	    v.getContext().startActivity(intent);
	}
    }
}
