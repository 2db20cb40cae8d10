/*
 * Holds integer ids as a list and converts between it and comma-separated text, for example 3,7 to
 * [3, 7] and back.
 */
package com.garvebex.edu.api.util;

import java.util.ArrayList;
import java.util.Collection;

public class IdList extends ArrayList<Integer>{
	
	private static final long serialVersionUID = 6157310087233164408L;
	
	public IdList(String ids){
		// A space as in 3, 7 makes Integer.parseInt throw NumberFormatException, while split drops
		// a trailing comma, so 3,7, gives [3, 7].
		String[] idStrings = ids.split(",");
		
		for(String idString : idStrings){
			int id = Integer.parseInt(idString);
			add(id);
		}
	}
	
	public IdList() {
	}
	
	public IdList(Collection<Integer> ids) {
	    addAll(ids);
	}

	@Override
	public String toString(){
		StringBuilder sb = new StringBuilder();
		
		// The empty check keeps get(0) from throwing on an empty list.
		if (isEmpty()) {
			return "";
		}
		
		int firstItem=get(0);
		sb.append(firstItem);
		
    		for(Integer id : subList(1, size())){
    			sb.append(',');
    			sb.append(id);
    		}
		
		return sb.toString();
	}
	
}
