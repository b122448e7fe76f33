package inputcontent;

/** Keyboard content from the input connection; impl is an InputContent. */
public final class ContentInfoWrapper {
    public final Object impl;

    public ContentInfoWrapper(Object impl) {
        this.impl = impl;
    }
}
