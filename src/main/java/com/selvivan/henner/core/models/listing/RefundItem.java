/*
 * Wraps a Refund as a non-header list row. It copies the refund's getLibelleActe,
 * getLibelleFamilleActes and getBeneficiaryName values, and picks one amount from a refund
 * category index given at construction. The status color is not stored; it is computed on each
 * call from the refund itself.
 */
package com.selvivan.henner.core.models.listing;

import com.selvivan.henner.core.models.ServiceCodeMapper;
import com.selvivan.henner.core.models.refund.Refund;

import app.refunds.details.RefundCategory;

import java.util.Objects;

public class RefundItem implements ListEntry {
  private final String code;
  private final String title;
  private final String reference;
  private final Refund refund;
  private final float amount;

  /**
   * The amount is fixed here, so showing the same refund under another category means building a
   * new item.
   */
  public RefundItem(Refund refund, int category) {
    this.refund = refund;
    this.code = refund.getLibelleActe();
    this.title = refund.getLibelleFamilleActes();
    this.reference = refund.getBeneficiaryName();
    this.amount = amountFor(category);
  }

  /**
   * Compares category with each RefundCategory index in turn. For example, the TO_BE_PAID index
   * returns getResteACharge. Any index that matches none of the four, a negative one included,
   * falls back to getMontantDepense.
   */
  private float amountFor(int category) {
    if (category == RefundCategory.SOCIAL_WELFARE_REFUNDS.getIndex())
      return refund.getMontantRembourseParSecuriteSociale();
    else if (category == RefundCategory.HENNER_REFUNDS.getIndex())
      return refund.getMontantRembourseParMutuelle();
    else if (category == RefundCategory.OTHER_REFUNDS.getIndex())
      return refund.getMontantRembourseParAutresMutuelles();
    else if (category == RefundCategory.TO_BE_PAID.getIndex())
      return refund.getResteACharge();
    else
      return refund.getMontantDepense();
  }

  public String getCode() {
    return code;
  }

  /**
   * Orders by title against other.toString(). For another RefundItem that string is its title, so
   * titles sort in String's case-sensitive order.
   */
  @Override
  public int compareTo(Object other) {
    return title.compareTo(other.toString());
  }

  @Override
  public boolean isHeader() {
    return false;
  }

  public String getTitle() {
    return title;
  }

  /**
   * Recomputed on each call from the live refund. The second argument is true only when
   * getIdentifiantDecompteAnnule is above 0.
   */
  public int getStatusColor() {
    return ServiceCodeMapper.getIconResId(refund.getCodeFamilleActes(), refund.getIdentifiantDecompteAnnule() > 0);
  }

  public String getReference() {
    return reference;
  }

  public float getAmount() {
    return amount;
  }

  @Override
  public String toString() {
    return title;
  }

  /**
   * Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0. The same refund built
   * under two categories with different amounts gives two unequal items.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RefundItem)) return false;
    RefundItem other = (RefundItem) o;
    return Float.compare(other.amount, amount) == 0 &&
            Objects.equals(refund, other.refund) &&
            Objects.equals(code, other.code) &&
            Objects.equals(title, other.title) &&
            Objects.equals(reference, other.reference);
  }

  @Override
  public int hashCode() {
    return Objects.hash(refund, code, title, reference, amount);
  }

  public Refund getRefund() {
    return refund;
  }
}
