/* Stand-in for the yayawan channel SDK's YYWUser (not the real SDK): only the members this project uses. */
package com.yayawan.domain;

public class YYWUser {
    public String uid;
    public String userName;
    public String token;
}
