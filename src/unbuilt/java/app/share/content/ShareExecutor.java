/*
 * Turns a share request into a pending call according to the kind fixed at construction, taking
 * the call and the share-mode logging from the owning PluginApi. The native kinds validate the
 * request, create a call and present it through CallPresenter with a holder specific to the kind
 * when a share feature is found for the request's class. The web path copies the request into a
 * draft and moves media bitmaps into stored attachments keyed by the call id. It then passes the
 * hashtag and the media URIs to a web call named share.
 */
package app.share.content;

import app.broadcast.AttachmentStore;
import app.broadcast.BundleDateReader;
import app.broadcast.CallPresenter;
import app.broadcast.InterceptorCallback;
import app.broadcast.ModeConstants;
import app.broadcast.PendingCall;
import app.broadcast.ShareFeature;

import app.share.validation.ContentValidation;

import app.share.model.Hashtag;
import app.share.model.MediaItem;
import app.share.model.MediaItemBuilder;
import app.share.model.ShareRequest;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.session.m_2;

import androidx.appcompat.widget.g1_2;

import app.bridge.TaggedHolder;
import app.relay.TaggedTask;

import app.util.CollectionUtils;
import app.util.IterableUtils;

import com.google.android.gms.internal.measurement.z1_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Handles a share request according to its kind:
 *   0, 2 and 3 validate the request and set up a native call (2 also logs a native share),
 *   1 logs a feed share and returns no call,
 *   any other kind logs a web share and sets up a web call with the hashtag and media.
 */
public final class ShareExecutor {
  public final int kind;
  public final PluginApi owner;
  public final Object lock = ModeConstants.DEFAULT;

  public ShareExecutor(PluginApi owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  /**
   * A null result means no call is presented: kind 1 always returns null, and the native kinds do
   * so when the feature lookup yields null.
   */
  public PendingCall execute(ShareRequest request) {
    switch (kind) {
      case 0: {
        // Here validation runs before newCall; in kind 2 it follows the log entry, and in the web
        // branch it follows call creation.
        ContentValidation.validate(request, ContentValidation.nativeValidator);
        PluginApi owner = this.owner;
        PendingCall session = owner.newCall();
        int flags = PluginApi.REQUEST_CODE;
        ShareFeature entry = z1_2.p(request.getClass());
        if (entry != null) {
          CallPresenter.setupNativeCall(session, new m_2(11, session, request), entry);
          return session;
        }
        return null;
      }
      case 1: {
        PluginApi owner = this.owner;
        PluginApi.logShareMode(owner, owner.logger, request, ShareMode.FEED);
        owner.newCall();
        return null;
      }
      case 2: {
        PluginApi owner = this.owner;
        PluginApi.logShareMode(owner, owner.logger, request, ShareMode.NATIVE);
        ContentValidation.validate(request, ContentValidation.nativeValidator);
        PendingCall session = owner.newCall();
        ShareFeature entry = z1_2.p(request.getClass());
        if (entry != null) {
          CallPresenter.setupNativeCall(session, new TaggedHolder(11, session, request), entry);
          return session;
        }
        return null;
      }
      case 3: {
        // Same flow as kind 0, but checked with alternateValidator and presented with a
        // TaggedTask.
        ContentValidation.validate(request, ContentValidation.alternateValidator);
        PluginApi owner = this.owner;
        PendingCall session = owner.newCall();
        int flags = PluginApi.REQUEST_CODE;
        ShareFeature entry = z1_2.p(request.getClass());
        if (entry != null) {
          CallPresenter.setupNativeCall(session, new TaggedTask(11, session, request), entry);
          return session;
        }
        return null;
      }
      default: {
        PluginApi owner = this.owner;
        PluginApi.logShareMode(owner, owner.logger, request, ShareMode.WEB);
        PendingCall session = owner.newCall();
        ContentValidation.validate(request, ContentValidation.webValidator);
        // The call id ties every attachment created below to this call.
        UUID sessionKey = session.getCallId();

        // Build a fresh content draft from the requested shareable.
        g1_2 draft = new g1_2(1);
        draft.L = request.link;
        List recipients = request.recipientIds;
        // A null recipient list stays null; otherwise the draft gets a read-only view.
        draft.M = recipients == null ? null : Collections.unmodifiableList(recipients);
        draft.N = request.placeTag;
        draft.O = request.pageTag;
        draft.P = request.reference;
        draft.Q = request.hashtag;
        List mediaList = request.media;
        draft.a(mediaList);

        // Media that still carries a bitmap is replaced by a copy pointing at a stored attachment.
        ArrayList processed = new ArrayList();
        ArrayList<InterceptorCallback> pending = new ArrayList();
        int idx = 0;
        // size() is read directly, so this branch needs a non-null media list.
        int idxLen = mediaList.size();
        while (idx < idxLen) {
          MediaItem item = (MediaItem) mediaList.get(idx);
          Bitmap preview = item.bitmap;
          // For media [photo with bitmap, video without], processed becomes [copy whose uri is the
          // attachment url, unchanged video] and pending holds one record; input order is kept.
          if (preview != null) {
            InterceptorCallback record = AttachmentStore.createAttachment(sessionKey, preview);
            MediaItemBuilder builder = new MediaItemBuilder(4);
            builder.readFrom(item);
            builder.uri = Uri.parse(record.url);
            // Clearing the bitmap leaves the copy pointing at the image only through the stored
            // attachment's URI.
            builder.bitmap = null;
            item = new MediaItem(builder);
            pending.add(record);
          }
          processed.add(item);
          idx = idx + 1;
        }

        // Replace the media in the draft and store the new attachments.
        ArrayList draftMedia = (ArrayList) draft.R;
        draftMedia.clear();
        draft.a(processed);
        // Attachments are stored in one batch after every copy exists; with no bitmaps the list is
        // empty.
        AttachmentStore.addAttachments(pending);

        // Pass the hashtag and the media URIs as parameters of the web call.
        Hashtag hashtag = (Hashtag) draft.Q;
        Iterable mediaItems = CollectionUtils.toList(draftMedia);
        Bundle flowArgs = new Bundle();
        // A request without a hashtag passes null as the value.
        BundleDateReader.putString(flowArgs, "hashtag", hashtag != null ? hashtag.tag : null);

        ArrayList collector = new ArrayList(IterableUtils.sizeOrDefault(mediaItems, 10));
        Iterator draftIterator = mediaItems.iterator();
        while (draftIterator.hasNext()) {
          MediaItem entry = (MediaItem) draftIterator.next();
          // String.valueOf turns a null uri into the text "null" rather than throwing.
          collector.add(String.valueOf(entry.uri));
        }
        // Passing an empty array lets toArray allocate one of exactly the collected size.
        flowArgs.putStringArray("media", (String[]) collector.toArray(new String[0]));
        CallPresenter.setupWebCall(session, "share", flowArgs);
        return session;
      }
    }
  }
}
