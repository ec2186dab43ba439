package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import jp.co.torvora.letterclip.data.db.entity.NewsletterInfo;

/**
 * Shared no-op consumer; start uses it to discard the loaded newsletter infos.
 */
final class NewsletterInfosConsumer implements b.b.d.d_2<List<NewsletterInfo>> {
  public static final NewsletterInfosConsumer instance = new NewsletterInfosConsumer();

  NewsletterInfosConsumer() {
  }

  @Override
  public void a(List<NewsletterInfo> newsletterInfos) {
    // The loaded infos are not used here.
  }
}
