/*
 * Fetches author data from the remote service and turns the JSON replies into entity lists. Each
 * public method builds a parameter map, sends it through HttpUtils.sendGetMessage with UTF-8, and
 * passes the reply to a private parser that reads its "rows" array. One method returns a flat page
 * of authors. The other returns dynasties, each holding its own authors.
 */
package com.velterix.net;

import com.velterix.entity.AuthorEntity;
import com.velterix.entity.DynastyEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AuthorDal {
	private String getUrlByPage(String pageIndex, String pageSize){
		String url = "";
		return url;
	}
	
	/**
	 * Asks for one page of authors matching key. The ints go out as decimal text, so page 2 of
	 * size 20 is sent as pageindex "2" and pagesize "20".
	 */
	public List<AuthorEntity> getListByPage(int pageIndex, int pageSize, String key) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "authorlist");
		params.put("pageindex", pageIndex + "");
		params.put("pagesize", pageSize + "");
		params.put("key", key);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}

	/**
	 * Maps each element of "rows" to an AuthorEntity in array order. Every field is read with
	 * getString, so a row lacking one of the four keys throws JSONException. The catch then
	 * returns the rows already added. A reply that is not an object with "rows" gives an empty
	 * list, not null.
	 */
	private List<AuthorEntity> parseJsonMulti(String strResult) {
		AuthorEntity entity;
		List<AuthorEntity> list = new ArrayList<AuthorEntity>();
		try {
			JSONArray jsonObjs = new JSONObject(strResult).getJSONArray("rows");
			for (int i = 0; i < jsonObjs.length(); i++) {
				entity = new AuthorEntity();
				JSONObject jsonObj = jsonObjs.getJSONObject(i);
				entity.setAuthorID(jsonObj.getString("AuthorID"));
				entity.setAuthorName(jsonObj.getString("AuthorName"));
				entity.setAuthorDescription(jsonObj
						.getString("AuthorDescription"));
				entity.setPoemCount(jsonObj.getString("PoemCount"));
				list.add(entity);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * Requests every author grouped by dynasty; no paging or key is sent.
	 */
	public List<DynastyEntity> getAuthorAllList(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "authoralllist");
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMultiDynasty(result);
	}
	
	private List<DynastyEntity> parseJsonMultiDynasty(String strResult) {
		DynastyEntity entity;
		List<DynastyEntity> rlist = new ArrayList<DynastyEntity>();
		try {
			JSONArray jsonObjs = new JSONObject(strResult).getJSONArray("rows");
			for (int i = 0; i < jsonObjs.length(); i++) {
				entity = new DynastyEntity();
				JSONObject jsonObj = jsonObjs.getJSONObject(i);
				entity.setDynID(jsonObj.getString("DynID"));
				entity.setDynName(jsonObj.getString("DynName"));
				// The "Authors" value is read as text and parsed again with new JSONArray, so
				// whatever the service puts there has to read as a JSON array.
				String author = jsonObj.getString("Authors");
				JSONArray jsarray2 =  new JSONArray(author);
				List<AuthorEntity> list = new ArrayList<AuthorEntity>();
				for (int j = 0; j < jsarray2.length(); j++) {
					AuthorEntity aentity = new AuthorEntity();
					JSONObject Obj = jsarray2.getJSONObject(j);
					aentity.setAuthorID(Obj.getString("AuthorID"));
					aentity.setAuthorName(Obj.getString("AuthorName"));
					aentity.setAuthorDescription(Obj.getString("AuthorDescription"));
					aentity.setPoemCount(Obj.getString("PoemCount"));
					list.add(aentity);
				}
				// A dynasty is added only after all its authors parse. If one author fails, the
				// catch drops that dynasty and every later one, while earlier dynasties stay in
				// the returned list.
				entity.setList(list);
				rlist.add(entity);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return rlist;
	}
}
