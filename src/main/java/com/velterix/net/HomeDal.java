/*
 * Retrieves home-listing articles from the remote service, either as a page of entries or as one
 * article by id. Requests are parameter maps sent with HttpUtils.sendGetMessage in UTF-8. List
 * replies are read from a "rows" array, and single replies are cut to the outermost braces before
 * parsing. Both parsers fill the same eight ArticleEntity fields from the same JSON keys.
 */
package com.velterix.net;

import com.velterix.entity.ArticleEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeDal {
	private String getUrlByPage(String pageIndex, String pageSize){
		String url = "";
		return url;
	}
	
	/**
	 * Sends no search key. Page numbers go out as decimal strings, so page 1 of 10 sends pageindex
	 * "1" and pagesize "10".
	 */
	public List<ArticleEntity> getListByPage(int pageIndex, int pageSize) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "home");
		params.put("pageindex", pageIndex + "");
		params.put("pagesize", pageSize + "");
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		return parseJsonMulti(result);
	}

	/**
	 * Each element of "rows" becomes an ArticleEntity in order. A missing key ends the loop
	 * through the catch, returning the articles collected so far. No "rows" array means an empty
	 * list.
	 */
	private List<ArticleEntity> parseJsonMulti(String strResult) {
		ArticleEntity entity;
		List<ArticleEntity> list = new ArrayList<ArticleEntity>();
		try {
			JSONArray jsonObjs = new JSONObject(strResult).getJSONArray("rows");
			for (int i = 0; i < jsonObjs.length(); i++) {
				entity = new ArticleEntity();
				JSONObject jsonObj = jsonObjs.getJSONObject(i);
				entity.setArtID(jsonObj.getString("ArtID"));
				entity.setTitle(jsonObj.getString("Title"));
				entity.setArticle(jsonObj.getString("Article"));
				entity.setAppreciation(jsonObj.getString("Appreciation"));
				entity.setAuthor(jsonObj.getString("Author"));
				entity.setImgSrc(jsonObj.getString("ImgSrc"));
				entity.setPubAges(jsonObj.getString("PubAges"));
				entity.setPDate(jsonObj.getString("PDate"));
				list.add(entity);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The id goes out under the parameter name "artid".
	 */
	public ArticleEntity getArticleEntityByPage(String pid) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "linkarticle");
		params.put("artid", pid);
		String result = HttpUtils.sendGetMessage(params, "utf-8");
		// Trims the response to the outermost braces before parsing; without both '{' and '}', as
		// after a failed request, there is no article.
		if (result.indexOf("{") < 0 || result.lastIndexOf("}") < result.indexOf("{")) {
			return null;
		}
		// Because substring's end index is exclusive, the +1 keeps the closing brace. For
		// abc{...}def the result runs from index 3 through the last brace.
		result = result.substring(result.indexOf("{"), result.lastIndexOf("}") + 1);
		return parseJsonSingle(result);
	}
	
	/**
	 * Returns null instead of a partial article if any of the eight keys is absent or the text is
	 * not a JSON object.
	 */
	private ArticleEntity parseJsonSingle(String strResult) {
		ArticleEntity entity = new ArticleEntity();
		try {
			JSONObject jsonObj = new JSONObject(strResult);
			entity.setArtID(jsonObj.getString("ArtID"));
			entity.setTitle(jsonObj.getString("Title"));
			entity.setArticle(jsonObj.getString("Article"));
			entity.setAppreciation(jsonObj.getString("Appreciation"));
			entity.setAuthor(jsonObj.getString("Author"));
			entity.setImgSrc(jsonObj.getString("ImgSrc"));
			entity.setPubAges(jsonObj.getString("PubAges"));
			entity.setPDate(jsonObj.getString("PDate"));
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
			entity = null;
		}
		return entity;
	}
}
