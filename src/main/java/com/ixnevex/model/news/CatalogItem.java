package com.ixnevex.model.news;

/**
 * A news catalog.
 */
public class CatalogItem {
}
