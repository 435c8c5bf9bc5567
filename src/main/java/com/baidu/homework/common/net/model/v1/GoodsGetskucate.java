/*
 * Requests the course category catalog with two int flags, and holds a reply of category lists,
 * display strings and switches. fiveAndFour and sixAndThree each wrap their own CateList, and
 * every nested object starts non-null. Input is built from isNew and hasAttention. getParams sends
 * those two, while toString also appends clickType after the signed prefix and path.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.base.HttpConfigProxy;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsGetskucate implements Serializable {

	public CateList cateList = new CateList();

	public CateListWrapper fiveAndFour = new CateListWrapper();

	public CateListWrapper sixAndThree = new CateListWrapper();

	public String cateTitle = "";

	public int webSwitch = 0;

	public String shoppingCartUrl = "";

	public String searchUrl = "";

	public int abTest = 0;

    public int isSupportAirplay = 0;

	public String gradePopUpUri = "";

	public BubbleInfo bubbleInfo = new BubbleInfo();

	public static class CateList implements Serializable {

		public int typeId = 0;

		public String typeName = "";

		public String subTitle = "";

		/**
		 * The xuebuList elements are untyped Objects, so a reader has to cast them.
		 */
		public List<Object> xuebuList = new ArrayList<Object>();
	}

	public static class CateListWrapper implements Serializable {

		public CateList cateList = new CateList();
	}

	/**
	 * BubbleInfo declares no fields; bubbleInfo starts as an empty instance.
	 */
	public static class BubbleInfo implements Serializable {
	}

	public static class Input extends InputBase {

		public static ChangeQuickRedirect changeQuickRedirect;

	    @Override
	    public Map<String, Object> getParams() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2866, new Class[0], Map.class);
	        if (proxy.isSupported) {
	            return (Map) proxy.result;
	        }
			Map<String, Object> parameters = new HashMap<String, Object>();
			parameters.put("isNew", this.isNew);
			parameters.put("hasAttention", this.hasAttention);
			return parameters;
		}

	    private Input(int isNew,int hasAttention
												 ) {
			__aClass = GoodsGetskucate.class;
			__url = "/goods/na/course/getskucate";
			__method = 1;
			this.isNew = isNew;
			this.hasAttention = hasAttention;

		}

		public int isNew;
		public int hasAttention;
		/**
		 * clickType is not set by the constructor or by buildInput, so it stays 0 unless a caller
		 * assigns it; toString includes it, but getParams does not.
		 */
		public int clickType;

		@Override
		public String toString() {
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this,
	                changeQuickRedirect, false, 2867, new Class[0], String.class);
	        if (proxy.isSupported) {
	            return (String) proxy.result;
	        }
			StringBuilder sb = new StringBuilder();
						sb.append(HttpConfigProxy.signUrl(__pid));
			sb.append("/goods/na/course/getskucate").append("?");


				// The ints are appended as decimal digits without encoding; for isNew 1,
				// hasAttention 0 and an unset clickType, the query reads
				// '?&isNew=1&hasAttention=0&clickType=0'.
				sb.append("&isNew=").append(isNew);
				sb.append("&hasAttention=").append(hasAttention);
				sb.append("&clickType=").append(clickType);
			return sb.toString();
		}

		static public Input buildInput(int isNew,int hasAttention) {
	        // Both ints are boxed for the patch dispatcher, and the int.class entries keep the
	        // primitive signature.
	        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(isNew),new Integer(hasAttention)}, null,
	                changeQuickRedirect, true, 2868, new Class[]{int.class,int.class}, Input.class);
	        if (proxy.isSupported) {
	            return (Input) proxy.result;
	        }
			return new Input(isNew,hasAttention);
		}



	}

}
