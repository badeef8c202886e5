package ixdavel.appsuper.others;

/**
 * One row of the style lists: the style string, the text rendered in it, and whether the row is
 * an ad slot.
 */
public class Styler {
    public String style_string;
    public String style_content;
    public boolean onADV;
}
