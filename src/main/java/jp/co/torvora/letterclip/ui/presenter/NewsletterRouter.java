package jp.co.torvora.letterclip.ui.presenter;

import c.d.b.j;
import jp.co.torvora.letterclip.ui.view.navigator.ScreenNavigator;

public final class NewsletterRouter {
  public final ScreenNavigator  getNavigator(){
    return this.navigator;
  }

  public final void setNavigator(ScreenNavigator navi){
    j.b(navi,"<set-?>");
    this.navigator=navi;
  }
  /**
   * Null until setNavigator runs; release does nothing and does not clear it.
   */
  public ScreenNavigator navigator;

  public void release() {
  }
}
