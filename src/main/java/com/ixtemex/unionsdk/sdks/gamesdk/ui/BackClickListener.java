/*
 * Closes the whole host activity, not only the gift list fragment, when the gift list's back image
 * is clicked.
 */
package com.ixtemex.unionsdk.sdks.gamesdk.ui;

import android.view.View;

final class BackClickListener implements View.OnClickListener
{
    final GiftListFragment fragment;

    BackClickListener(GiftListFragment fragment)
    {
      this.fragment = fragment;
    }

    @Override
    public final void onClick(View v)
    {
      this.fragment.getActivity().finish();
    }
}
