/*
 * Two constants whose value fields hold 1 and 2.
 */
package com.cocos.runtime;

public enum TwoStateEnum
{
  ONE(1),  TWO(2);
  
  public int value;
  private TwoStateEnum(int value) {
    this.value = value;
  }
}
