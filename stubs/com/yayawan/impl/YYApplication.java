/* Stand-in for the yayawan channel SDK's YYApplication (not the real SDK): the Application base class the channel's app extends; it adds nothing to android.app.Application. */
package com.yayawan.impl;

import android.app.Application;

public class YYApplication extends Application {
}
