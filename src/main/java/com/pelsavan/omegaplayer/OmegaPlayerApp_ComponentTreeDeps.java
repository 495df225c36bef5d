/*
 * An empty class with no members and no behaviour.
 */
package com.pelsavan.omegaplayer;

public final class OmegaPlayerApp_ComponentTreeDeps {
}
