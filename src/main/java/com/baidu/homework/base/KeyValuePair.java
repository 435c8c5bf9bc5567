/*
 * Generic holder of one key and one value whose equality and hash depend only on the key, so pairs
 * with equal keys but different values count as duplicates in sets and as map keys.
 */
package com.baidu.homework.base;

public class KeyValuePair<Key, Value> {
    private Key key;
    private Value value;

    public KeyValuePair() {
    }
    public KeyValuePair(Key key, Value value) {
        this.key = key;
        this.value = value;
    }

    public Key getKey() {
        return key;
    }

    public Value getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof KeyValuePair) {
            return key.equals(((KeyValuePair) obj).key);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        return key == null ? 0 : key.hashCode();
    }

    @Override
    public String toString() {
        return key.toString() + ":" + value.toString();
    }
}
