/*
 * Holds the home articles in a static list shared by HomeActivity's loading, redrawing and saving
 * code.
 */
package com.velterix.ipoem;

import com.velterix.entity.ArticleEntity;

import java.util.List;

public class HomeArticleUtil {
	/**
	 * Stays null until the first home load finishes.
	 */
	public static List<ArticleEntity> list = null;
}
