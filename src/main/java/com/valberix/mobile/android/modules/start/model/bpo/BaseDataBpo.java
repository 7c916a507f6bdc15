/*
 * Fetches lookup tables from the server and serves each one as an ordered code-to-label map, for
 * tables such as company scale, salary range, education and industry. loadBaseData posts the
 * request, writes the raw JSON to a private file and parses it. Parsing goes through wrapData,
 * which also stores the result in the static baseDataMap. Each getter reads that shared map when
 * it is set; otherwise it rebuilds the map from the saved file, which refills the cache for later
 * calls. Industries are stored flat with "===" joined parent and child parts, and getSupIndustry
 * regroups them into a nested map.
 */
package com.valberix.mobile.android.modules.start.model.bpo;

import android.content.Context;
import android.text.TextUtils;

import com.valberix.mobile.android.aframe.model.bpo.BaseBpo;
import com.valberix.mobile.android.aframe.util.HttpHelper;
import com.talnodor.martian.utils.Logger;
import com.valberix.mobile.android.aframe.util.JsonUtils;
import com.valberix.mobile.android.aframe.util.StringUtils;
import com.valberix.mobile.android.aframe.util.UrlParamsBuilder;
import com.valberix.mobile.android.common.application.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseDataBpo extends BaseBpo {
	/**
	 * Static, so every instance shares one parsed copy for the life of the process; wrapData
	 * replaces it on most parses.
	 */
	private static Map<String, Map<String, String>> baseDataMap;

	public BaseDataBpo(Context context) {
		super(context);
	}

	public Map<String, Map<String, String>> loadBaseData() {

		String URL = "http://app.recruit.example/mobile/mod104/const/fetchConst.do";
		// The request body is built from the user id and name cached on BaseApplication.
		String param = UrlParamsBuilder.create()
				.add(BaseApplication.cachedUserId,
						BaseApplication.cachedUserName).toString();

		String json = HttpHelper.post(URL, param);

		// An empty response returns null and leaves both the saved file and the static cache as
		// they were.
		if (StringUtils.isEmpty(json)) {
			return null;
		}
		// The raw JSON is written before parsing, so getters can rebuild the tables from disk when
		// the static map is null.
		saveBaseData(json);
		
		baseDataMap = wrapData(json);
		return baseDataMap;
	}

	private void saveBaseData(String json) {
		// The private "basedata" directory is used; if it is missing and cannot be created, the
		// save is silently skipped.
		File dir = context.getDir("basedata", context.MODE_PRIVATE);
		if (!dir.exists()) {
			boolean isSuccess = dir.mkdir();
			if (!isSuccess) {
				return;
			}
		}

		PrintStream ps = null;
		String absolutePath = dir.getAbsolutePath();
		try {
			File file = new File(absolutePath + "/" + "json.text");
			if (!file.exists()) {
				file.createNewFile();
			}

			// FileOutputStream truncates the file, so it always holds only the most recent
			// response.
			ps = new PrintStream(new FileOutputStream(file));
			ps.print(json);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (ps != null)
				ps.close();
		}

	}

	/**
	 * Returns the cached table when the static map is set, else parses the saved file; an absent
	 * table, missing file or failed response yields null.
	 */
	public Map<String, String> getCompWeal() {

		if (baseDataMap != null) {
			return baseDataMap.get("compWeal");
		}
		
		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("compWeal");
	}

	public Map<String, String> getCompScale() {
		if (baseDataMap != null) {
			return baseDataMap.get("compScale");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("compScale");
	}

	public Map<String, String> getCompStage() {
		if (baseDataMap != null) {
			return baseDataMap.get("compStage");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("compStage");
	}

	public Map<String, String> getCompTer() {
		if (baseDataMap != null) {
			return baseDataMap.get("compTer");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("compTer");
	}

	/**
	 * Same cache-then-file lookup as the other getters, for the "salaryRange" table.
	 */
	public Map<String, String> getSalaryRange() {
		if (baseDataMap != null) {
			return baseDataMap.get("salaryRange");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("salaryRange");
	}

	public Map<String, String> getHrWorkExp() {
		if (baseDataMap != null) {
			return baseDataMap.get("hrWorkExp");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("hrWorkExp");
	}

	public Map<String, String> getTalWorkExp() {
		if (baseDataMap != null) {
			return baseDataMap.get("talWorkExp");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("talWorkExp");
	}

	public Map<String, String> getHrEducation() {
		if (baseDataMap != null) {
			return baseDataMap.get("hrEducation");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("hrEducation");
	}

	public Map<String, String> getTalEducation() {
		if (baseDataMap != null) {
			return baseDataMap.get("talEducation");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("talEducation");
	}

	public Map<String, String> getWorkNature() {
		if (baseDataMap != null) {
			return baseDataMap.get("workNature");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("workNature");
	}

	public Map<String, String> getUserJobStatus() {
		if (baseDataMap != null) {
			return baseDataMap.get("userJobStatus");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("userJobStatus");
	}

	public Map<String, String> getEntpNature() {
		if (baseDataMap != null) {
			return baseDataMap.get("entpNature");
		}

		Map<String, Map<String, String>> dataMap = getDataFromFile();
		return dataMap.get("entpNature");
	}

	/**
	 * Example: entries "A===1"→"Tech===Soft" and "A===2"→"Tech===Hard", then
	 * "B===5"→"Trade===Retail", become {"A===Tech": {1: Soft, 2: Hard}, "B===Trade": {5: Retail}}.
	 */
	public Map<String, Map<String, String>> getSupIndustry() {
		
		Map<String, String> supMap;
		if (baseDataMap != null) {
			supMap = baseDataMap.get("supIndustry");
		}else{
			Map<String, Map<String, String>> dataMap = getDataFromFile();
			supMap = dataMap.get("supIndustry");
		}
		
		Map<String, Map<String,String>>  industryMap = new LinkedHashMap<String, Map<String,String>>();
		if (supMap == null) {
			return industryMap;
		}
		
		String bigGroyup = "";
		Map<String,String> groupMap = null;
		for (Map.Entry<String, String> entry : supMap.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			// Every key and value must contain "===", because index 1 of both splits is read
			// below.
			String keys[] = key.split("===");
			String values[] =  value.split("===");
			
			String tmp = keys[0]+"==="+values[0];
			
			// Grouping depends on insertion order: wrapData adds each parent's children
			// consecutively, and a parent pair that reappears later replaces its earlier group.
			if(!bigGroyup.equals(tmp)){
			    if( !StringUtils.isEmpty(bigGroyup)){
			    	industryMap.put(bigGroyup, groupMap);
			    }
			    groupMap = new LinkedHashMap<String, String>();
			    bigGroyup = tmp;
			}
			
			if (groupMap != null) {
				groupMap.put(keys[1], values[1]);
			}
			
		}
		// Adds the last open group; with an empty table this puts an empty-string key mapped to
		// null.
		industryMap.put(bigGroyup, groupMap);
		return industryMap;

	}

	@SuppressWarnings("resource")
	private Map<String, Map<String, String>> getDataFromFile() {
		// If the file cannot be read, for example before any successful load, json stays empty and
		// wrapData returns an empty map.
		String json = "";
		BufferedReader reader = null;
		try {
			File basedir = context.getDir("basedata", context.MODE_PRIVATE);
			String absolutePath = basedir.getAbsolutePath();
			File file = new File(absolutePath + "/" + "json.text");
			reader = new BufferedReader(new FileReader(file));
			String tmp = "";
			StringBuffer sb = new StringBuffer();
			// readLine drops line breaks, which is harmless for JSON because newlines outside
			// strings are only whitespace.
			while ((tmp = reader.readLine()) != null) {
				sb.append(tmp);
			}
			json = sb.toString();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception e) {
					Logger.logException(e);
				}
			}
		}

		return wrapData(json);
	}

	/**
	 * json封装
	 */
	private Map<String, Map<String, String>> wrapData(String json) {
		// The result maps each table name to an ordered code-to-label map, plus a "success" entry
		// holding "true" or "false".
		Map<String, Map<String, String>> fullMap = new LinkedHashMap<String, Map<String, String>>();
		try {

			// This early return, like the one on failure below, skips the cache assignment at the
			// end, so baseDataMap keeps its previous value.
			if (TextUtils.isEmpty(json)) {
				return fullMap;
			}

			JSONObject jobj = new JSONObject(json);
			// getBoolean throws JSONException if "success" is missing; that is caught below and an
			// empty map becomes the cache.
			boolean success = jobj.getBoolean("success");
			Map<String, String> firstMap = new HashMap<String, String>();
			firstMap.put("success", "" + success);
			fullMap.put("success", firstMap);
			if (!success) {
				return fullMap;
			}
			JSONObject contObj = jobj.optJSONObject("content");
			JSONArray compScale = contObj.optJSONArray("compScale");
			JSONArray compStage = contObj.optJSONArray("compStage");
			JSONArray compTer = contObj.optJSONArray("compTer");
			JSONArray compWeal = contObj.optJSONArray("compWeal");
			JSONArray entpNature = contObj.optJSONArray("entpNature");
			JSONArray hrEducation = contObj.optJSONArray("hrEducation");
			JSONArray hrWorkExp = contObj.optJSONArray("hrWorkExp");
			JSONArray salaryRange = contObj.optJSONArray("salaryRange");
			JSONArray talEducation = contObj.optJSONArray("talEducation");
			JSONArray talWorkExp = contObj.optJSONArray("talWorkExp");
			JSONArray userJobStatus = contObj.optJSONArray("userJobStatus");
			JSONArray workNature = contObj.optJSONArray("workNature");
			JSONArray supIndustry = contObj.optJSONArray("supIndustry");

			// The list and jarrKeys are parallel and must stay in the same order, because index i
			// pairs each array with its table name.
			List<JSONArray> jarrList = new ArrayList<JSONArray>();
			jarrList.add(compScale);
			jarrList.add(compStage);
			jarrList.add(compTer);
			jarrList.add(compWeal);
			jarrList.add(entpNature);
			jarrList.add(hrEducation);
			jarrList.add(hrWorkExp);
			jarrList.add(salaryRange);
			jarrList.add(talEducation);
			jarrList.add(talWorkExp);
			jarrList.add(userJobStatus);
			jarrList.add(workNature);
			jarrList.add(supIndustry);

			String[] jarrKeys = { "compScale", "compStage", "compTer",
					"compWeal", "entpNature", "hrEducation", "hrWorkExp",
					"salaryRange", "talEducation", "talWorkExp",
					"userJobStatus", "workNature","supIndustry" };

			for (int i = 0; i < jarrList.size(); i++) {
				Map<String, String> map = new LinkedHashMap<String, String>();
				JSONArray jarr = jarrList.get(i);

				// 行业特殊处理
				if (jarrKeys[i].equals("supIndustry") && jarr != null) {

					for(int m = 0; m< jarr.length();m++){
						
						JSONObject supObj = (JSONObject) jarr.get(m);
						JSONArray jarrsub =  JsonUtils.getJSONArray(supObj, "subIndustry", null);
						
						// 获取行业大类key(穿插进key用)
						String keySup = JsonUtils.getString(supObj, "key", "");
						
						// 获取行业大类value(穿插进value用)
						String valueSup = JsonUtils.getString(supObj, "value", "");
						for (int j = 0; j < jarrsub.length(); j++) {
	
							// This fetches the same subIndustry array as jarrsub.
							JSONArray jarr2 = JsonUtils.getJSONArray(supObj, "subIndustry", null);
							JSONObject subObj = (JSONObject) jarr2.get(j);
	          
							// 获取行业key
							String key = JsonUtils.getString(subObj, "key", "");
							// 获取行业value
							String value = JsonUtils.getString(subObj, "value", "");
							
							String tmp = key+"==="+value;
							
							// KEY、VALUE 穿插大类
							map.put(keySup+"==="+key, valueSup+"==="+value);
						}
						// The same map object is put after every parent, so the final entry holds
						// the children of all parents.
						fullMap.put(jarrKeys[i], map);
					}
		     // 行业特殊处理 结束

				} else if (jarr != null) {

					// optString yields "" for a missing key or value, and a repeated key keeps the
					// last value.
					for (int j = 0; j < jarr.length(); j++) {
						JSONObject itemObj = (JSONObject) jarr.get(j);
						// 获取其它职位信息大类key
						String key = itemObj.optString("key");
						// 获取其它职位信息大类value
						String value = itemObj.optString("value");

						map.put(key, value);

					}
					// Tables absent from the content get no entry, so their getter returns null.
					fullMap.put(jarrKeys[i], map);
				}
			}

		} catch (JSONException e) {
			// Tables parsed before the exception stay in fullMap and still become the cache.
			e.printStackTrace();
		}

		baseDataMap = fullMap;
		return fullMap;
	}

}
