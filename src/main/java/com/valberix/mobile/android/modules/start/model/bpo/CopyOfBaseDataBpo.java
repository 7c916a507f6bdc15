/*
 * Fetches a set of lookup tables from the server, such as sexes, areas, salary ranges, industries
 * and post categories. It keeps the raw JSON text in preferences and parses it into one static map
 * from table name to that table's entries. loadBaseData posts the request, parses the reply with
 * wrapData, stores the text and swaps the cache. The constructor and the getters rebuild the cache
 * from the stored text through getDataFromFile when it is missing. Composite keys and values join
 * their parts with "===", which getArea and getSupIndustry split back into grouped maps. The
 * remaining methods bundle several tables for pickers and add a "全部" entry where a table lacks
 * one.
 */
package com.valberix.mobile.android.modules.start.model.bpo;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.PreferenceUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every instance shares the static cache, so a new instance reuses data that an earlier instance
 * already loaded or parsed.
 */
public class CopyOfBaseDataBpo extends BaseBpo {
	/**
	 * saveBaseData, getDataFromFile and hasLocalData all use this preferences key, so changing it
	 * hides any text stored under the old key.
	 */
	private static String BASE_DATA_KEY = "_base_data_store_key";
    /**
     * The outer key is a table name such as "area" or "postCategory", and the inner map holds that
     * table's entries. wrapData also writes this field, not only loadBaseData.
     */
    private static Map<String, Map<String, Object>> baseDataMap;

    public CopyOfBaseDataBpo(Context context) {
        super(context);
        // Stored text is parsed only when the cache is null or empty, so later instances skip the
        // parse. getDataFromFile assigns baseDataMap itself when the parse succeeds.
        if (baseDataMap == null || baseDataMap.isEmpty()) {
			baseDataMap = getDataFromFile();
		}
    }
    
    /**
     * This makes a blocking network call through HttpHelper.post. The raw text is saved only when
     * it parses, so a failed response leaves the stored data that getDataFromFile re-reads later.
     */
    public boolean loadBaseData() {
    	boolean result = false;
		String url = "http://app.recruit.example/mobile/mod200/const/fetchConst.do";
		// The request parameters come from the user id and name that BaseApplication holds in
		// memory.
		String param = UrlParamsBuilder.create().add(BaseApplication.cachedUserId,BaseApplication.cachedUserName).toString();		
		String jsonText = HttpHelper.post(url, param);
		if (!StringUtils.isEmpty(jsonText)) {
			// wrapData returns an empty map when the JSON fails to parse or "success" is false, so
			// the emptiness test below is the only validity check.
			Map<String, Map<String, Object>> map = wrapData(jsonText);
			if (map != null && !map.isEmpty()) {
				// The text is stored before the cache is replaced, so the next start can rebuild
				// this same map from preferences.
				saveBaseData(jsonText);
				baseDataMap = map;
				result = true;
			}
		}
		return result;
    }
    
    //获取整个map
    public Map<String, Map<String, Object>> getBaseDataMap() {
    	// An empty cache is refilled from the stored text. This may still return an empty map when
    	// nothing was stored.
    	if (baseDataMap == null || baseDataMap.isEmpty()) {
			baseDataMap = getDataFromFile();
		}  	
        return baseDataMap;
    }

    private void saveBaseData(String jsonText){
		// loadBaseData only passes non-empty text, but an empty string from another caller would
		// still be stored, and hasLocalData would then report false.
		if(jsonText != null){ // 为空不保存
			PreferenceUtils.put(context, BASE_DATA_KEY, jsonText);
		}
	}
    
    /**
     * The getters below fall back to stored data only when the cache is null, not when it is
     * empty. If nothing was stored, getDataFromFile returns an empty map and the getter returns
     * null.
     */
    public Map<String, Object> getUserSex() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		// When the cache is null, the else branch parses the stored text again on every call.
    		// userSex is read with getJSONArray in wrapData, so a fully parsed cache always holds
    		// this table.
    		map = baseDataMap.get("userSex");
    	}else{
    		map = getDataFromFile().get("userSex");
    	}
    	return map;
    }
    
    public Map<String, Object> getTalRoleTag(){
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("talRoleTag");
    	}else{
    		map = getDataFromFile().get("talRoleTag");
    	}
    	return map;
    }
    
    public Map<String, Object> getCompWeal() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("compWeal");
    	}else{
    		map = getDataFromFile().get("compWeal");
    	}
    	return map;
    }
    
    public Map<String, Object> getCompScale() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("compScale");
    	}else{
    		map = getDataFromFile().get("compScale");
    	}
    	return map;
    }
    
    public Map<String, Object> getCompStage() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("compStage");
    	}else{
    		map = getDataFromFile().get("compStage");
    	}
    	return map;
    }
    
    public Map<String, Object> getCompTer() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("compTer");
    	}else{
    		map = getDataFromFile().get("compTer");
    	}
    	return map;
    }
    
    public Map<String, Object> getSalaryRange() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("salaryRange");
    	}else{
    		map = getDataFromFile().get("salaryRange");
    	}
    	return map;
    }
    
    public Map<String, Object> getHrWorkExp() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("hrWorkExp");
    	}else{
    		map = getDataFromFile().get("hrWorkExp");
    	}
    	return map;
    }

    public Map<String, Object> getTalWorkExp() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("talWorkExp");
    	}else{
    		map = getDataFromFile().get("talWorkExp");
    	}
    	return map;
    }

    public Map<String, Object> getHrEducation() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("hrEducation");
    	}else{
    		map = getDataFromFile().get("hrEducation");
    	}
    	return map;
    }

    public Map<String, Object> getTalEducation() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("talEducation");
    	}else{
    		map = getDataFromFile().get("talEducation");
    	}
    	return map;
    }

    public Map<String, Object> getWorkNature() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("workNature");
    	}else{
    		map = getDataFromFile().get("workNature");
    	}
    	return map;
    }

    public Map<String, Object> getUserJobStatus() {
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("userJobStatus");
    	}else{
    		map = getDataFromFile().get("userJobStatus");
    	}
    	return map;
    }
    
    public Map<String, Object> getEntpNature() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("entpNature");
    	}else{
    		map = getDataFromFile().get("entpNature");
    	}
    	return map;
    }
    
    public Map<String, Object> getPostHotDef() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("postHotDef");
    	}else{
    		map = getDataFromFile().get("postHotDef");
    	}
    	return map;
    }
    
    public Map<String, Object> getPostTagDef() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("postTagDef");
    	}else{
    		map = getDataFromFile().get("postTagDef");
    	}
    	return map;
    }
    
    public Map<String, Object> getTalHotDef() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("talHotDef");
    	}else{
    		map = getDataFromFile().get("talHotDef");
    	}
    	return map;
    }
    
    public Map<String, Object> getTalTagDef() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("talTagDef");
    	}else{
    		map = getDataFromFile().get("talTagDef");
    	}
    	return map;
    }
    
    private Map<String, Object> getUpdateTime() {
    	Map<String, Object> map =null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("updateTime");
    	}else{
    		map = getDataFromFile().get("updateTime");
    	}
    	return map;
    }
    
	public Map<String, Map<String, Map<String, String>>> getPostCategoryForSearch(){
		  Map<String, Map<String, Map<String, String>>> map = new LinkedHashMap<String, Map<String,Map<String,String>>>();
		  map.put(quanBuKey(), new LinkedHashMap<String, Map<String, String>>());
		  // getPostCategory returns null when the cache has no postCategory table. Only the
		  // "全部===全部" entry is returned in that case.
		  Map<String, Map<String, Map<String, String>>> mapdata = getPostCategory();
		 if(mapdata != null){
			 // LinkedHashMap keeps the "全部" entry first. A category with the same key would
			 // replace its value but keep the first position.
			 map.putAll(mapdata);
		 }
		 return map;
	  }
    
    /**
     * 全部部分处理：放回的Map第一个Key是父，第二个Key是子
     */
    public Map<String, Map<String, Map<String, String>>> getPostCategory(){
    	// The stored table maps "key===value" of each top category to a map of "key===value" of
    	// each subcategory, whose value is a map from third-level key to value.
    	Map<String, Object> map = null;
    	if(baseDataMap != null){
    		map = baseDataMap.get("postCategory");
    	}else{
    		map = getDataFromFile().get("postCategory");
    	}
        // The call's result is unused. A missing category returns null before it.
        if(map == null) return null;
        map.toString();
        Map<String, Map<String, Map<String, String>>> totalMap = new LinkedHashMap<String, Map<String, Map<String, String>>>();
         // map is not null here, as a missing category returned null above. Second-level values
         // that are not maps are dropped, but the
         // first-level key is still kept with an empty child map.
         for(Entry<String, Object> entry:map.entrySet()){
        	 Map<String, Map<String, String>> totalMapTwo = new LinkedHashMap<String, Map<String, String>>();
        	 String keyOne = entry.getKey();
        	 Object value = entry.getValue();
        	 if(value instanceof Map){
        		 @SuppressWarnings("unchecked")
				Map<String,Object> mapTwo = (Map<String, Object>) value;
        		 for(Entry<String, Object> entryTwo:mapTwo.entrySet()){
        			 String keyTwo = entryTwo.getKey();
        			 Object valueTwo = entryTwo.getValue();
        			 if(valueTwo instanceof Map){
        				 @SuppressWarnings("unchecked")
						Map<String,String> mapThree = (Map<String,String>)valueTwo;
        				 totalMapTwo.put(keyTwo, mapThree);
        			 }
        		 }
        	 }
        	 totalMap.put(keyOne, totalMapTwo);
         }
       return totalMap;
    }
    
	public Map<String, Map<String, Object>> getSupIndustry() {
		  Map<String, Object> map = null;
		  if(baseDataMap != null){
			  map = baseDataMap.get("supIndustry");
		  }else{
			  map = getDataFromFile().get("supIndustry");
		  }
		  // The result maps a group label "supKey===supValue" to a map of subKey -> subValue. A
		  // missing table gives an empty result.
		  Map<String, Map<String, Object>> allGroupMap = new LinkedHashMap<String, Map<String, Object>>();
		  if(map == null) return allGroupMap;
		  
		  String record = "";
		  Map<String, Object> groupMap = null;
		  // Groups are built from runs of adjacent entries. This works because wrapData adds each
		  // parent's children one after another into a LinkedHashMap.
		  for (Entry<String, Object> entry : map.entrySet()) {
			String key = entry.getKey();//key
			// Stored keys look like "supKey===subKey" and values like "supValue===subValue". Both
			// must contain "===", or keys[1] or values[1] throws.
			String value = (String)entry.getValue();//value
			String[] keys = key.split("===");
			String[] values = value.split("===");
			// For "1===11" -> "A===B" the group label is "1===A" and the entry added is "11" ->
			// "B". A following "1===12" -> "A===C" lands in the same group.
			String bigGroyup = new StringBuilder(keys[0]).append("===").append(values[0].toString()).toString();
			if(!record.equals(bigGroyup)){//与前一个key不同
				// record is "" only before the first entry, so this test skips the flush on the
				// first pass.
				if(!StringUtils.isEmpty(record)){
					allGroupMap.put(record, groupMap);//将前一个加进去
				}
				groupMap = new LinkedHashMap<String, Object>();//实例化一个新的
				record = bigGroyup;
			}
			if(groupMap != null){
				groupMap.put(keys[1], values[1]);
			}
		}
		// The last group is flushed here because the loop only flushes when a new label appears.
		// An empty table leaves the single entry "" -> null.
		allGroupMap.put(record, groupMap);
		  return allGroupMap;
	  }
	 
	 public Map<String, Map<String, Object>> getAreaForSearch(){
		  // The "全部===全部" entry goes in first, and areas follow in stored order. An empty area
		  // result adds nothing.
		  Map<String, Map<String, Object>> map = new LinkedHashMap<String, Map<String,Object>>();
		  map.put(quanBuKey(), new LinkedHashMap<String, Object>());
		  Map<String, Map<String, Object>> areamap = getArea();
		 if(areamap != null && areamap.size() > 0){
			 map.putAll(areamap);
		 }
		 return map;
	  }
	  
 	 public Map<String, Map<String, Object>> getArea() {
			  Map<String, Object> map = null;
			  if(baseDataMap != null){
				  map = baseDataMap.get("area");
			  }else{
				  map = getDataFromFile().get("area");
			  }
			  // Area entries are stored as "provKey===cityKey" -> "provName===cityName", so groups
			  // are keyed "provKey===provName" and hold cityKey -> cityName.
			  Map<String, Map<String, Object>> allGroupMap = new LinkedHashMap<String, Map<String, Object>>();
			  
			  String record = "";
			  Map<String, Object> groupMap = null;
			  for (Entry<String, Object> entry : map.entrySet()) {
				String key = entry.getKey();//key
				// A province with no cities is stored as "p===p" -> "n===n", so it becomes a group
				// holding one entry, p -> n.
				String value = (String)entry.getValue();//value
				String[] keys = key.split("===");
				String[] values = value.split("===");
				String bigGroyup = new StringBuilder(keys[0]).append("===").append(values[0].toString()).toString();
				if(!record.equals(bigGroyup)){//与前一个key不同
					if(!StringUtils.isEmpty(record)){
						allGroupMap.put(record, groupMap);//将前一个加进去
					}
					groupMap = new LinkedHashMap<String, Object>();//实例化一个新的
					record = bigGroyup;
				}
				if(groupMap != null){
					groupMap.put(keys[1], values[1]);
				}
			}
			// This flushes the final province group, which the loop never reaches because no new
			// label follows it.
			allGroupMap.put(record, groupMap);
			  return allGroupMap;
		  }
	 
	/**
	 * This returns an empty map when nothing has been stored under BASE_DATA_KEY. Through wrapData
	 * it also replaces the static cache when the stored text parses in full.
	 */
	private Map<String, Map<String, Object>> getDataFromFile() {
		String jsonText = PreferenceUtils.get(context, BASE_DATA_KEY, null);
		Map<String, Map<String, Object>> map = new LinkedHashMap<String, Map<String, Object>>();
		if(jsonText != null){
			// Text that fails to parse yields an empty map here, and the cache is left as it was.
			map = wrapData(jsonText);
		}
		return map;
	}
	
	public boolean hasLocalData(){
		String jsonText = PreferenceUtils.get(context, BASE_DATA_KEY, null);
		// This only checks that some text is stored, not that it parses or that "success" was
		// true.
		return !TextUtils.isEmpty(jsonText);
	}
	
	public Map<String, Map<String, Object>> getAllMap(){
		// Unlike getBaseDataMap, an empty cache is returned as it is. Stored text is re-read only
		// when the cache is null.
		return baseDataMap != null ? baseDataMap : getDataFromFile();
	}
	
	/**
	 * strs pairs each array in list with its table name by index. A new table must be added to
	 * both at the same position.
	 */
	private String[] strs;
	//后台数据，全放map中了key是大数据模块id，value对应模块的数据值
	private Map<String, Map<String, Object>> wrapData(String jsonText){
		Map<String, Map<String, Object>> fullMap = new LinkedHashMap<String, Map<String,Object>>();
		try {
			if(TextUtils.isEmpty(jsonText))return fullMap;
			// A missing "success", "userSex", "talRoleTag", "area" or "category"/"postCategory"
			// throws JSONException. The catch below then returns an empty map for the whole parse.
			JSONObject jsonObject = new JSONObject(jsonText);
			boolean success= jsonObject.getBoolean("success");
			Map<String, Object> hashMap = new HashMap<String, Object>();
			// Every full parse stores a "success" table holding {"success":"true"}, next to the
			// lookup tables.
			hashMap.put("success", new StringBuilder(String.valueOf(success)).toString());
			fullMap.put("success", hashMap);
			
			// When success is false an empty map is returned, so loadBaseData reports false.
			if(!success)return new LinkedHashMap<String, Map<String,Object>>();
											   
			JSONObject content = jsonObject.optJSONObject("content");
			JSONArray userSex = content.getJSONArray("userSex");
			JSONArray talRoleTag = content.getJSONArray("talRoleTag");
			
			JSONArray area = content.getJSONArray("area");
			// These tables are optional. optJSONArray gives null for an absent one, and the
			// jsonArray != null checks below skip it, so no entry is created.
			JSONArray compScale = content.optJSONArray("compScale");
			JSONArray compStage = content.optJSONArray("compStage");
			JSONArray compTer = content.optJSONArray("compTer");
			JSONArray compWeal = content.optJSONArray("compWeal");
			JSONArray entpNature = content.optJSONArray("entpNature");
			JSONArray hrEducation = content.optJSONArray("hrEducation");
			JSONArray hrWorkExp = content.optJSONArray("hrWorkExp");
			JSONArray salaryRange = content.optJSONArray("salaryRange");
			JSONArray talEducation = content.optJSONArray("talEducation");
			JSONArray talWorkExp = content.optJSONArray("talWorkExp");
			JSONArray userJobStatus = content.optJSONArray("userJobStatus");
			JSONArray workNature = content.optJSONArray("workNature");
			JSONArray supIndustry = content.optJSONArray("supIndustry");
			JSONArray updateTime = content.optJSONArray("updateTime");
			
			JSONArray postHotDef = content.optJSONArray("postHotDef");
			JSONArray postTagDef = content.optJSONArray("postTagDef");
			JSONArray talHotDef = content.optJSONArray("talHotDef");
			JSONArray talTagDef = content.optJSONArray("talTagDef");
			
			JSONObject category = content.getJSONObject("category");
			JSONArray postCategory = category.getJSONArray("postCategory");
			
			// The order here must match strs exactly, because the loop finds each array's table
			// name by the shared index.
			List<JSONArray> list = new ArrayList<JSONArray>();
			list.add(compScale);
			list.add(compStage);
			list.add(compTer);
			list.add(compWeal);
			list.add(entpNature);
			list.add(hrEducation);
			list.add(hrWorkExp);
			list.add(salaryRange);
			list.add(talEducation);
			list.add(talWorkExp);
			list.add(userJobStatus);
			list.add(workNature);
			list.add(supIndustry);
			list.add(area);
			list.add(updateTime);
			
			list.add(postHotDef);
			list.add(postTagDef);
			list.add(talHotDef);
			list.add(talTagDef);
			list.add(userSex);
			list.add(talRoleTag);
			
			list.add(postCategory);
			
			//后台字段
			 strs = new String[]{"compScale","compStage","compTer",
					"compWeal","entpNature","hrEducation","hrWorkExp","salaryRange",
					"talEducation","talWorkExp","userJobStatus","workNature","supIndustry",
					"area","updateTime","postHotDef","postTagDef","talHotDef","talTagDef",
					"userSex","talRoleTag","postCategory"};
			 
		     for(int i=0;i<list.size();i++){
		    	 // Each table gets a fresh LinkedHashMap, so server order is kept for the grouping
		    	 // in getArea and getSupIndustry.
		    	 Map<String, Object> map = new LinkedHashMap<String, Object>();
		    	 JSONArray jsonArray = list.get(i);
		    	 if(strs[i].equals("supIndustry_1") && jsonArray != null){//行业
		    		 for(int x=0;x<jsonArray.length();x++){
		    		     JSONObject jobj = (JSONObject) jsonArray.get(x);
				    	 JSONArray jArray = JsonUtils.getJSONArray(jobj, "subIndustry", null);
				    	 String keyOne = JsonUtils.getString(jobj, "key", "");
			    		 String valueOne = JsonUtils.getString(jobj, "value", "");
			    		 Map<String, Object> mapTwo = new LinkedHashMap<String, Object>();
			    		 if(jArray != null){
			    			 for(int j=0;j<jArray.length();j++){//二级不处理放一起
			    			  JSONObject obj = (JSONObject) jArray.get(j);
				    		 String keyTwo = JsonUtils.getString(obj, "key", "");
				    		 String valueTwo = JsonUtils.getString(obj, "value", ""); 
				    		 
				    		 JSONArray jsonArrayThree = obj.optJSONArray("postCateg");
				    		 if(jsonArrayThree != null){
				    			 Map<String, String> mapThree = new LinkedHashMap<String, String>();
				    			 for(int k=0;k<jsonArrayThree.length();k++){//不处理，放一起
				    				 JSONObject jsonObjectThree = jsonArrayThree.getJSONObject(k);
				    				 String keyThree = jsonObjectThree.getString("key");
				    				 String valueThree = jsonObjectThree.getString("value");
				    				 mapThree.put(keyTwo, valueTwo);
				    				 mapThree.put(keyThree, valueThree);
				    				 }
				    			 mapTwo.put(new StringBuilder(keyTwo).append("===").append(valueTwo).toString(), mapThree);
				    			 }
				    		 new StringBuilder(keyTwo).append("===").append(valueTwo).toString();
				    		 }
				    		 map.put(new StringBuilder(keyOne).append("===").append(valueOne).toString(), mapTwo);
				    		 } 
				    	 }
				  	fullMap.put(strs[i], map);
		    	 }else if(strs[i].equals("area") && jsonArray != null){//地区
		    		 for(int j=0;j<jsonArray.length();j++){
			    		 JSONObject jObj = jsonArray.getJSONObject(j);
			    		 String key = JsonUtils.getString(jObj, "key", "");
			    		 String value = JsonUtils.getString(jObj, "value", "");
			    		 JSONArray jArray = jObj.getJSONArray("cities");
			    		 if(jArray.length() > 0){
				    		 for(int k=0;k<jArray.length();k++){
				    			 JSONObject jObject = (JSONObject) jArray.get(k);
					    		 String keysub = jObject.getString("key");
					    		 String valuesub = jObject.getString("value");
					    		 String keyTotal = new StringBuilder(key).append("===").append(keysub).toString();
					    		 String valueTotal = new StringBuilder(value).append("===").append(valuesub).toString();
					    		 map.put(keyTotal, valueTotal);
				    		 }
			    		 }else{//只有省没有市
			    			 // A province with an empty cities array is stored as its own city,
			    			 // "1===1" -> "P===P".
			    			 String keyTotal = new StringBuilder(key).append("===").append(key).toString();
				    		 String valueTotal = new StringBuilder(value).append("===").append(value).toString();
				    		 map.put(keyTotal, valueTotal);
			    		 }
		    		 }
		    		 fullMap.put(strs[i], map);
		    	 }else if (strs[i].equals("supIndustry") && jsonArray != null) {
			    		 for(int x=0;x<jsonArray.length();x++){
			    		     JSONObject jobj = (JSONObject) jsonArray.get(x);
					    	 JSONArray jArray = JsonUtils.getJSONArray(jobj, "subIndustry", null);
					    	 String keySup = JsonUtils.getString(jobj, "key", "");
				    		 String valueSup = JsonUtils.getString(jobj, "value", "");
				    		 // jArray comes from optJSONArray with a null default, so an industry
				    		 // without "subIndustry" adds no entries here.
				    		 for(int j=0;jArray != null && j<jArray.length();j++){//二级不处理放一起
				    			 JSONArray jArr = JsonUtils.getJSONArray(jobj, "subIndustry", null);
				    			 JSONObject obj = (JSONObject) jArr.get(j);
					    		 String key = JsonUtils.getString(obj, "key", "");
					    		 String value = JsonUtils.getString(obj, "value", ""); 
					    		 
					    		 String keyTotal = new StringBuilder(key).append("===").append(value).toString();
					    		 String valueTotal = new StringBuilder(valueSup).append("===").append(value).toString();
					    		 map.put(new StringBuilder(keySup).append("===").append(key).toString(), valueTotal);
			    		 }
					  	// This put sits inside the industry loop, so an empty supIndustry array
					  	// stores no table at all, and getSupIndustry then returns an empty map.
					  	fullMap.put("supIndustry", map);
			    	 }
		    }else if(strs[i].equals("postCategory") && jsonArray != null){//岗位分类
		    	for(int x=0;x<jsonArray.length();x++){
		    		 JSONObject jobj = (JSONObject) jsonArray.get(x);
		    		 JSONArray jArray = JsonUtils.getJSONArray(jobj, "next", null);
			    	 String keyOne = JsonUtils.getString(jobj, "key", "");
		    		 String valueOne = JsonUtils.getString(jobj, "value", "");
		    		 Map<String, Object> mapTwo = new LinkedHashMap<String, Object>();
		    		 if(jArray != null){
		    			 for(int j=0;j<jArray.length();j++){//二级不处理放一起
		    			  JSONObject obj = (JSONObject) jArray.get(j);
			    		 String keyTwo = JsonUtils.getString(obj, "key", "");
			    		 String valueTwo = JsonUtils.getString(obj, "value", ""); 
			    		 
			    		 JSONArray jsonArrayThree = obj.optJSONArray("next");
			    		 // A second-level item without a "next" array is left out of mapTwo, but
			    		 // its parent is still stored, possibly with an empty map.
			    		 if(jsonArrayThree != null){
			    			 Map<String, String> mapThree = new LinkedHashMap<String, String>();
			    			 for(int k=0;k<jsonArrayThree.length();k++){//不处理，放一起
			    				 JSONObject jsonObjectThree = jsonArrayThree.getJSONObject(k);
			    				 // Third-level items use getString, so a missing key or value
			    				 // throws and the whole parse returns empty.
			    				 String keyThree = jsonObjectThree.getString("key");
			    				 String valueThree = jsonObjectThree.getString("value");
			    				 mapThree.put(keyThree, valueThree);
			    				 }
			    			 mapTwo.put(new StringBuilder(keyTwo).append("===").append(valueTwo).toString(), mapThree);
			    			 }
			    		 new StringBuilder(keyTwo).append("===").append(valueTwo).toString();
			    		 }
			    		 map.put(new StringBuilder(keyOne).append("===").append(valueOne).toString(), mapTwo);
			    		 } 
			    	 }
		    	fullMap.put(strs[i], map);
		    }else if(jsonArray != null){
		     	for(int j=0;j<jsonArray.length();j++){
		     		 JSONObject jobj = (JSONObject) jsonArray.get(j);
		     		 // Plain tables map key to value. optString yields "" for a missing field, and
		     		 // a repeated key keeps the later value.
		     		 String key = jobj.optString("key");
		    		 String value = jobj.optString("value");
		    		 map.put(key, value);
		    	 }
		    	fullMap.put(strs[i], map);
		     }
		    }
		 } catch (JSONException e) {
				e.printStackTrace();
				// The cache is not touched on this path, so an earlier good map stays in use.
				return new LinkedHashMap<String, Map<String,Object>>();
			}
		// This assigns the shared static cache as a side effect, so every caller, including
		// getDataFromFile from the constructor, replaces baseDataMap with whatever was just
		// parsed in full.
		baseDataMap = fullMap;
		return fullMap;
	}
	
	
	/**
	 * This calls a public no-argument getter of this class by name, such as "getUserSex", and
	 * returns a copy of its map. It returns null when the getter returns null, the method is not
	 * public (getUpdateTime, for one), or the call fails.
	 */
	public Map<String, Object> getBaseData(String methodName) {
	try {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// getMethod finds only public methods. The unchecked cast means a getter returning a
		// different map shape is still copied, as long as it is a Map.
		Map<String, Object> map2 = (Map<String, Object>)getClass().getMethod(methodName).invoke(this);
		if(map2 != null){
			map.putAll(map2);
			return map;
		}
	} catch (Exception e) {
		e.printStackTrace();
	}
	return null;
	}
	
	/**
	 * 将店家的薪资，学历要求，工作性质放到一份数据中
	 */
	public Map<String, Object> getHrOthersData(String keyOne){
		// Each key joins an id and a label with "===". Each value is passed through wrapQuanBu, so
		// each list offers "全部" unless it already has "全部" or "不限".
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("salary===薪资", wrapQuanBu(getSalaryRange()));
		map.put("hrEducation===学历要求", wrapQuanBu(getHrEducation()));
		map.put("workNature===工作性质", wrapQuanBu(getWorkNature()));
		return map;
	}
	
	/**
	 * 人搜人，用－添加学历要求，工作性质，公司性质，公司规模的不限和全部
	 */
	public Map<String, Object> getTalentOthersDataForSearch(String keyOne){
		// This holds the same tables as getTalentOthersData except salary, and uses the talent
		// education table under the "hrEducation" key.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("hrEducation===学历要求", wrapQuanBu(getTalEducation()));
		map.put("workNature===工作性质", wrapQuanBu(getWorkNature()));
		map.put("entpNature===公司性质", wrapQuanBu(getEntpNature()));
		map.put("compScale===公司规模", wrapQuanBu(getCompScale()));
		return map;
	}
	public Map<String, Object> getTalentOthersData(String keyOne){
		// The talent education list is filed under the "hrEducation===学历要求" key, the same key the
		// HR methods use for their own education table.
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		map.put("salary===薪资", wrapQuanBu(getSalaryRange()));
		map.put("hrEducation===学历要求", wrapQuanBu(getTalEducation()));
		map.put("workNature===工作性质", wrapQuanBu(getWorkNature()));
		map.put("entpNature===公司性质", wrapQuanBu(getEntpNature()));
		map.put("compScale===公司规模", wrapQuanBu(getCompScale()));
		return map;
	}
	
	public Map<String, Object> getHrOthersPickData(String keyOne){
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		// This holds the same tables as getHrOthersData without the salary entry.
		map.put("hrEducation===学历要求", wrapQuanBu(getHrEducation()));
		map.put("workNature===工作性质", wrapQuanBu(getWorkNature()));
		return map;
	}
	
	/**
	 * A null, empty, or table without a "全部" or "不限" value gets a new map with "全部" -> "全部" first.
	 * Otherwise the same map instance is returned, so a caller's changes to it reach the cache.
	 */
	public Map<String, Object> wrapQuanBu(Map<String, Object> datamap){
		if(datamap == null || datamap.size()<=0 || (!datamap.containsValue("全部") && !datamap.containsValue("不限"))){
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			// For example {"1":"X"} becomes {"全部":"全部","1":"X"}, while {"0":"不限","1":"X"} is
			// returned unchanged.
			map.put("全部", "全部");
			if(datamap != null){
				map.putAll(datamap);
			}
			datamap = map;
		}
		return datamap;
	}
	
	private String quanBuKey(){
		// The "===" form matches the "key===label" keys that getPostCategory and getArea produce,
		// so list code can treat this entry like the others.
		return "全部===全部";
	}
}
