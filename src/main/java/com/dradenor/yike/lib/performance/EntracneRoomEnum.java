/*
 * Room lifecycle events whose integer codes 1 to 4 the performance worker stores as the entity's
 * hi value.
 */
package com.dradenor.yike.lib.performance;

public enum EntracneRoomEnum {

    /**
     * 进入直播间
     */
    ENTRACNE_ROOM(1),

    /**
     * 退出直播间
     */
    EXIT_ROOM(2),

    /**
     * 从后台回到前台
     */
    FORGROUND(3),

    /**
     * 切入后台
     */
    BACKGROUD(4);


    private int entranceRoomValue;

    EntracneRoomEnum(int value) {
        this.entranceRoomValue = value;
    }

    public int getValue() {
        return this.entranceRoomValue;
    }

}
