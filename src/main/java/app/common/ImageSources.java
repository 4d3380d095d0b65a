package app.common;

/**
 * MIME types offered by the file pickers (written from their callers): images for the profile
 * photo, images and PDF for attachments.
 */
public final class ImageSources {

  private static final String[] IMAGE_TYPES = {"image/jpeg", "image/png"};
  private static final String[] ATTACHMENT_TYPES = {"image/jpeg", "image/png", "application/pdf"};

  private ImageSources() {
  }

  /** Profile photo. */
  public static String[] getMimeTypes() {
    return IMAGE_TYPES.clone();
  }

  /** Attachments of forms and messages. */
  public static String[] getAllowedTypes() {
    return ATTACHMENT_TYPES.clone();
  }

  /** Attachments of e-claims. */
  public static String[] fileTypes() {
    return ATTACHMENT_TYPES.clone();
  }
}
