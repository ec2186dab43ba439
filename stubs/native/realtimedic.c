/*
 * Stand-in for the native OCR engine's library "realtimedic" (its recognition dictionary), which
 * jp.co.torvora.letterclip.domain.ocr.JniWrapper loads before calling the engine. The app calls
 * nothing in it, so it is empty; recognition is in receiptocr.c.
 */
