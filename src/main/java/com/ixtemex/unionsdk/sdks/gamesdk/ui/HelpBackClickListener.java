/*
 * Finishes the hosting activity when the help screen's back image is tapped, closing the whole
 * activity.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.view.View;

final class HelpBackClickListener implements View.OnClickListener {
    final HelpFragment owner;

    HelpBackClickListener(HelpFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getActivity().finish();
    }
}
