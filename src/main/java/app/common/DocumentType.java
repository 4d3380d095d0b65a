package app.common;

/**
 * Types of the documents the app opens (written from its callers), with their MIME type.
 */
public enum DocumentType {
  PDF("application/pdf");

  private final String mimeType;

  DocumentType(String mimeType) {
    this.mimeType = mimeType;
  }

  public String getMimeType() {
    return mimeType;
  }
}
