// Stand-in for the loading-button library's ProgressType (not served here): the kind of progress shown.
package br.com.simplepass.loadingbutton.animatedDrawables;

public enum ProgressType {
    INDETERMINATE
}
