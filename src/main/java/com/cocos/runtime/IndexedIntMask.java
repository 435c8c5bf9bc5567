/*
 * Stores up to ten ints and records in a bitmask which slots setValue has written.
 */
package com.cocos.runtime;

public final class IndexedIntMask {
    
    public final int[] values = new int[10];
    public int flags = 0;
    
    public IndexedIntMask(){
    }
    
    public int getValue() {
        // 0x80 is 1 << 7, so slot 7 is returned only after setValue(7, ...) has run; before that
        // the result is 65535.
        if((flags & 0x80)!=0){
            return values[7];
        }else{
            return 65535;
        }
    }

    public IndexedIntMask setValue(int index,int value) {
        if (index >= 0 && index < values.length) {
            flags = flags | (1 << index);
            values[index] = value;
        }

        return this;
    }
}
