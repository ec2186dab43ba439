/*
 * Supplies one shared, stateless RxJava consumer that receives the newsletter-with-details list
 * from the presenter's initial load and discards it.
 */
package jp.co.torvora.letterclip.ui.presenter;

import java.util.List;

import jp.co.torvora.letterclip.data.db.model.NewsletterWithDetails;

final class NewsletterInfosConsumer implements io.reactivex.functions.Consumer<List<NewsletterWithDetails>> {
  /**
   * One object serves every subscription because the consumer keeps no state.
   */
  public static final NewsletterInfosConsumer instance = new NewsletterInfosConsumer();

  NewsletterInfosConsumer() {
  }

  @Override
  public void accept(List<NewsletterWithDetails> newsletterInfos) {
    // The loaded infos are not used here.
  }
}
