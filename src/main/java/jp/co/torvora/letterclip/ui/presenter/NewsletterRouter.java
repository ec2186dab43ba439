/*
 * Holds a settable DoneListener navigator. Its setter rejects null, but the public field bypasses
 * that check, and release() has an empty body.
 */
package jp.co.torvora.letterclip.ui.presenter;

import jp.co.torvora.letterclip.ui.contract.Contracts.DoneListener;
import kotlin.jvm.internal.Intrinsics;

public final class NewsletterRouter {
  public final DoneListener  getNavigator(){
    return this.navigator;
  }

  public final void setNavigator(DoneListener navi){
    Intrinsics.checkParameterIsNotNull(navi,"<set-?>");
    this.navigator=navi;
  }
  public DoneListener navigator;

  public void release() {
  }
}
