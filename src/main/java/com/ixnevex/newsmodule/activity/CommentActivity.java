package com.ixnevex.newsmodule.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.ixnevex.model.news.ArticleItem;

/**
 * 评论: shows the title of the article in the "data" extra. The comment list belongs to the app.
 */
public class CommentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        ArticleItem data = (ArticleItem) getIntent().getSerializableExtra("data");
        if (data != null) {
            title.setText(data.getTitle());
        }
        setContentView(title);
    }
}
