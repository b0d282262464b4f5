/*
 * Stand-in for the channel SDK's role parameters: what the game sets, read by the K9GameSdk
 * stand-in.
 */
package com.garneria.gamesdk.out;

public class K9GameRoleParams {
    int dataType;
    String serverName;
    String serverId;
    String roleName;
    String roleId;
    String roleLevel;
    String balance;
    String vip;
    String partyName;

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
