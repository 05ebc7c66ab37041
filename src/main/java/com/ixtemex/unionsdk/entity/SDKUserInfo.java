/*
 * Serializable bean for a user profile returned by an SDK login: nickname, open id, gender, three
 * picture sizes, province and city. All fields start as null and change only through the setters,
 * which do no checks.
 */
package com.ixtemex.unionsdk.entity;

import java.io.Serializable;

/**
 * sdk登录用户信息实体
 */

public class SDKUserInfo implements Serializable
{
    private String nickName;
    private String openId;
    private String gender;
    private String pictureSmall;
    private String pictureMiddle;
    private String pictureLarge;
    private String province;
    private String city;

    public String getNickName()
    {
        return nickName;
    }

    public void setNickName(String nickName)
    {
        this.nickName = nickName;
    }

    public String getOpenId()
    {
        return openId;
    }

    public void setOpenId(String openId)
    {
        this.openId = openId;
    }

    public String getGender()
    {
        return gender;
    }

    public void setGender(String gender)
    {
        this.gender = gender;
    }

    public String getPictureSmall()
    {
        return pictureSmall;
    }

    public void setPictureSmall(String pictureSmall)
    {
        this.pictureSmall = pictureSmall;
    }

    public String getPictureMiddle()
    {
        return pictureMiddle;
    }

    public void setPictureMiddle(String pictureMiddle)
    {
        this.pictureMiddle = pictureMiddle;
    }

    public String getPictureLarge()
    {
        return pictureLarge;
    }

    public void setPictureLarge(String pictureLarge)
    {
        this.pictureLarge = pictureLarge;
    }

    /**
     * The accessor pair is spelled getProvice/setProvice but reads and writes the province field;
     * renaming them changes the public method names.
     */
    public String getProvice()
    {
        return province;
    }

    public void setProvice(String provice)
    {
        this.province = provice;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    /**
     * Prints every field, with null fields shown as "null" by string concatenation; the province
     * appears under the label provice.
     */
    @Override
    public String toString()
    {
        return "SDKUserInfo [nickName=" + nickName + ", openId=" + openId + ", gender=" + gender + ", pictureSmall=" + pictureSmall + ", pictureMiddle=" + pictureMiddle + ", pictureLarge="
                + pictureLarge + ", provice=" + province + ", city=" + city + "]";
    }

}
