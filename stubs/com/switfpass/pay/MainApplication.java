/* Stand-in for the SwiftPass (WFT) SDK's MainApplication (not the real SDK): only the constant this project uses. */
package com.switfpass.pay;

public class MainApplication {
    public static final String PAY_WX_WAP = "PAY_WX_WAP";
}
