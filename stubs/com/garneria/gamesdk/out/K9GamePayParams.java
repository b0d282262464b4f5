/*
 * Stand-in for the channel SDK's payment parameters: what the game sets, read by the K9GameSdk
 * stand-in.
 */
package com.garneria.gamesdk.out;

public class K9GamePayParams {
    String gameOrderId;
    String productName;
    int buyNum;
    int price;
    String serverName;
    String serverId;
    String roleName;
    String roleId;
    String roleLevel;
    String vip;
    String extension;

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleLevel(String roleLevel) {
        this.roleLevel = roleLevel;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
