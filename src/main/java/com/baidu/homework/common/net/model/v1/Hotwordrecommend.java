/*
 * Holds a reply made of one untyped list, which starts empty.
 */
package com.baidu.homework.common.net.model.v1;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hotwordrecommend implements Serializable {

	public List<Object> list = new ArrayList<Object>();

}
