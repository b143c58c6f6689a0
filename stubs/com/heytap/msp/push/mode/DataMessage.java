// Stand-in for the OPPO push SDK's data message (type 4103).
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {
    public int msgCommand;
    public String statisticsExtra;
    public int notifyID;
    public String taskID;
    public String eventId;

    @Override
    public int getType() {
        return 4103;
    }

    public int getMsgCommand() {
        return msgCommand;
    }

    public String getStatisticsExtra() {
        return statisticsExtra;
    }

    public int getNotifyID() {
        return notifyID;
    }

    public String getTaskID() {
        return taskID;
    }

    public String getEventId() {
        return eventId;
    }
}
