/*
 * Turns a JSON array string such as "[12,40]" into {12L, 40L}. Any failure, including a
 * non-numeric element, yields an empty array instead of throwing.
 */
package com.evrinex.lmv.bridge.functionalities;

import org.json.JSONArray;

class LongArrayParser
{
    public Long[] valueOf(String xStr) {
        Long[] retArr;
        try{
	        JSONArray dbIdsArr = new JSONArray(xStr);
            int count = dbIdsArr.length();
		    retArr = new Long[count];
		    for (int i=0; i < count; i++)
		    {
			    retArr[i] = dbIdsArr.getLong(i);
		    }
        }
        catch(Exception ex){
	        retArr = new Long[0];
	    }
	    return retArr;
    }
}
