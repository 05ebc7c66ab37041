package com.ixtemex.example;

import android.content.Intent;

import com.ixtemex.unionsdk.SDKLaunchActivity;

/**
 * The game's launch screen: the SDK shows the splash images, then the game starts.
 */
public class GameLaunchActivity extends SDKLaunchActivity {

    /**
     * SDKLaunchActivity calls this once its splash images are done. Only then is the game activity
     * started.
     */
    @Override
    public void onSplashFinish() {
        System.out.println("[game] splash finished, starting the game");
        startActivity(new Intent(this, GameActivity.class));
    }
}
