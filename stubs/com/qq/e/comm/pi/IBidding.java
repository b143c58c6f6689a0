// Stand-in for the GDT SDK's bidding interface: win and loss notices to the ad server.
package com.qq.e.comm.pi;

public interface IBidding {
    void sendLossNotification(int price, int reason, String adnId);
}
