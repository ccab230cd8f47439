/*
 * Share modes, of which the executor logs FEED, NATIVE or WEB.
 */
package app.share.content;

public enum ShareMode {
  AUTOMATIC,
  NATIVE,
  WEB,
  FEED
}
