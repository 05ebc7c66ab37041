/*
 * Carries a game role's profile, server and progress data, plus a data-type code saying which game
 * moment the record reports, such as server selection, role creation or level-up. Callers fill it
 * through setters, and the defaults (level 1, server 1 named S1, placeholder strings like "无" and
 * "0") stand wherever a setter is not called. toString and getDataTypeStr turn the object into
 * readable text, with the code translated to a Chinese label.
 */
package com.ixtemex.unionsdk.entity;

import org.json.JSONArray;

/**
 * 渠道用户游戏角色信息实体<br>
 * 包含创建角色时间、角色升级时间
 */

public class GameRoleInfo {
    // 游戏角色信息数据类型：1 选择区服, 2 创建角色, 3 进入游戏, 4 角色升级, 5 退出游戏, 6 角色登录, 7 角色注册, 8 扩展

    /**
     * 选择区服时间点
     */
    public static final int COMMIT_SELECT_SERVER = 1;
    /**
     * 创建角色时间点
     */
    public static final int COMMIT_CREATE_ROLE = 2;
    /**
     * 进入游戏场景
     */
    public static final int COMMIT_START_GAME = 3;
    /**
     * 扩展时间点
     */
    public static final int COMMIT_EXTEND = 8;

    /**
     * 角色升级
     */
    public static final int COMMIT_LEVEL_UP = 4;
    /**
     * 角色退出游戏
     */
    public static final int COMMIT_LOGOUT = 5;
    /**
     * 角色注册游戏
     */
    public static final int COMMIT_REGISTER = 7;
    /**
     * 角色登录
     */
    public static final int COMMIT_ROLE_LOGIN = 6;

    // 游戏系统里的角色id
    private String roleId = "";// 角色id
    // 游戏系统里的角色姓名
    private String roleName = "";// 角色名称
    // 游戏系统里的角色等级
    private int roleLevel = 1;// 角色等级
    // vip等级
    private int vipLevel = 0;// vip等级
    // 游戏系统里朋友/家族的名称
    private String familyName = "无";// 家族名字
    // 游戏系统里的帮会角色id
    private String familyRoleId = "0";// 家族角色Id
    // 游戏系统里的帮会角色姓名
    private String familyRoleName = "无";
    // 游戏系统里当前拥有的货币数量
    private String coinNum = "0";
    // 游戏系统里服务器id
    private int serverID = 1;// 服务器编号
    // 游戏系统里服务器名称
    private String serverName = "S1";
    /**
     * Holds one of the COMMIT_ codes; the default 0 matches none of them, so getDataTypeStr
     * reports it as missing or invalid.
     */
    private int dataType = 0;
    // 游戏系统里的角色职业id
    private String roleCategoryId = "0";
    // 扩展参数
    private String extras = "";
    // 角色职业
    private String roleCategory = "";
    // 角色性别
    private String roleGender = "无";
    // 角色总战力
    private String rolePower = "0";
    // 好友列表数据
    private JSONArray friendList = new JSONArray();
    // 创建角色时间，时间戳格式精确到ms
    private long createRoleTime = 0;
    // 角色升级时间，时间戳格式精确到ms
    private long levelupTime = 0;

    /**
     * Returns the default 0 if no time was set.
     */
    public long getCreateRoleTime() {
        return createRoleTime;
    }

    public void setCreateRoleTime(long createRoleTime) {
        this.createRoleTime = createRoleTime;
    }

    public long getLevelupTime() {
        return levelupTime;
    }

    public void setLevelupTime(long levelupTime) {
        this.levelupTime = levelupTime;
    }

    public int getDataType() {
        return dataType;
    }

    /**
     * No range check: any int is stored, and values outside 1 to 5 only show up as the default
     * label in getDataTypeStr.
     */
    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getRoleID() {
        return roleId;
    }

    public void setRoleID(String roleID) {
        this.roleId = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getFamilyName() {
        return familyName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public int getServerID() {
        return serverID;
    }

    public void setServerID(int serverID) {
        this.serverID = serverID;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getCoinNum() {
        return coinNum;
    }

    /**
     * Kept as text, so the count is neither parsed nor checked.
     */
    public void setCoinNum(String coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getRoleCategory() {
        return roleCategory;
    }

    public void setRoleCategory(String roleCategory) {
        this.roleCategory = roleCategory;
    }

    public String getRoleGender() {
        return roleGender;
    }

    public void setRoleGender(String roleGender) {
        this.roleGender = roleGender;
    }

    public String getRolePower() {
        return rolePower;
    }

    public void setRolePower(String rolePower) {
        this.rolePower = rolePower;
    }

    public String getFamilyRoleId() {
        return familyRoleId;
    }

    public void setFamilyRoleId(String familyRoleId) {
        this.familyRoleId = familyRoleId;
    }

    public String getFamilyRoleName() {
        return familyRoleName;
    }

    public void setFamilyRoleName(String familyRoleName) {
        this.familyRoleName = familyRoleName;
    }

    public String getRoleCategoryId() {
        return roleCategoryId;
    }

    public void setRoleCategoryId(String roleCategoryId) {
        this.roleCategoryId = roleCategoryId;
    }

    /**
     * Returns the stored JSONArray itself, so changes the caller makes to it change this object's
     * friend list.
     */
    public JSONArray getFriendList() {
        return friendList;
    }

    /**
     * Stores the given array by reference; passing null replaces the empty default array with
     * null.
     */
    public void setFriendList(JSONArray friendList) {
        this.friendList = friendList;
    }

    /**
     * Prints only some of the fields, with dataType shown as its label from getDataTypeStr; e.g.
     * dataType 2 prints "dataType=创建角色 " with the trailing space. Family role, category, gender,
     * power, extras and friend list are left out.
     */
    @Override
    public String toString() {
        return "GameRoleInfo [roleID=" + roleId + ", roleName=" + roleName + ", roleLevel=" + roleLevel + ", vipLevel=" + vipLevel + ", familyName=" + familyName + ", coinNum=" + coinNum
                + ", dataType=" + getDataTypeStr() + ", roleCategoryId=" + roleCategoryId + ", createRoleTime=" + createRoleTime + ", levelupTime=" + levelupTime + ", serverID=" + serverID
                + ", serverName=" + serverName + "]";
    }

    /**
     * Checks codes 1 to 5 in order and keeps the default text for anything else, so
     * COMMIT_ROLE_LOGIN (6), COMMIT_REGISTER (7), COMMIT_EXTEND (8) and the unset 0 all give the
     * not-passed-or-invalid label. Each matched label ends with a space.
     */
    public String getDataTypeStr() {
        String type = "未传递数据类型或者数据类型不符合要求";
        if (getDataType() == COMMIT_SELECT_SERVER) {
            type = "选择服务器 ";
        } else if (getDataType() == COMMIT_CREATE_ROLE) {
            type = "创建角色 ";
        } else if (getDataType() == COMMIT_START_GAME) {
            type = "进入游戏 ";
        } else if (getDataType() == COMMIT_LEVEL_UP) {
            type = "角色升级 ";
        } else if (getDataType() == COMMIT_LOGOUT) {
            type = "游戏退出 ";
        }
        return type;
    }
}
