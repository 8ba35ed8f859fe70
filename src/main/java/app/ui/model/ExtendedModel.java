/*
 * Extends n_2, implements m_2, and holds one mutable state field.
 */
package app.ui.model;

import B0.m_2;

import C0.p_2;

import c0.n_2;

public final class ExtendedModel extends n_2 implements m_2 {
   public p_2 state;
}
