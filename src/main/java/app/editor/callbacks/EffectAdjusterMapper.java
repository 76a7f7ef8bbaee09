/*
 * Turns a 0..100 progress value into a parameter change on an image filter. The constructor tests
 * the filter's runtime type, builds the one matching inner adjuster, stores the filter in it and
 * exposes it as adjuster. For any type it does not list, adjuster is left null. Each adjuster's
 * apply maps progress through the shared interpolate onto its own range and writes the result to
 * the filter, usually by setting a field and then passing it with a partner field to k. Callers
 * must check adjuster for null before calling apply.
 */
package app.editor.callbacks;

import e.a.a.a.a.a0;
import e.a.a.a.a.c2;
import e.a.a.a.a.d0;
import e.a.a.a.a.d1;
import e.a.a.a.a.d_2;
import e.a.a.a.a.e2;
import e.a.a.a.a.f1;
import e.a.a.a.a.g0;
import e.a.a.a.a.g1;
import e.a.a.a.a.h0;
import e.a.a.a.a.h_2;
import e.a.a.a.a.i0;
import e.a.a.a.a.i1;
import e.a.a.a.a.i_2;
import e.a.a.a.a.j0;
import e.a.a.a.a.k0;
import e.a.a.a.a.l;
import e.a.a.a.a.m1;
import e.a.a.a.a.n0;
import e.a.a.a.a.o0;
import e.a.a.a.a.o1;
import e.a.a.a.a.p1;
import e.a.a.a.a.q;
import e.a.a.a.a.q0;
import e.a.a.a.a.r;
import e.a.a.a.a.s1;
import e.a.a.a.a.t0;
import e.a.a.a.a.v1;
import e.a.a.a.a.w;
import e.a.a.a.a.x1;
import e.a.a.a.a.y;
import e.a.a.a.a.z0;

public class EffectAdjusterMapper {

    /**
     * Null when the filter matched none of the type tests; otherwise it already holds the filter,
     * so apply can be called at once.
     */
    public final EffectAdjusterBase<? extends d0> adjuster;

    // Picks the adjuster matching the filter's type; unknown filters get none.
    public EffectAdjusterMapper(final d0 effect) {
        // Raw type, so one variable can hold any adjuster and accept the d0 filter in the effect
        // assignment below.
        EffectAdjusterBase created;
        // The tests run in order and the first match wins, so a filter whose type passes more than
        // one test gets the earlier adjuster; reordering can change which adjuster is built.
        if (effect instanceof p1) {
            created = new ShiftAdjuster();
        } else if (effect instanceof o1) {
            created = new TwoFieldAdjuster();
        } else if (effect instanceof q) {
            created = new ScaleTwoAdjuster();
        } else if (effect instanceof h0) {
            created = new ScaleThreeAdjuster();
        } else if (effect instanceof h_2) {
            created = new UnitRangeAdjuster();
        } else if (effect instanceof s1) {
            created = new MultiStepAdjuster();
        } else if (effect instanceof y) {
            created = new HalfRangeAdjuster();
        } else if (effect instanceof d_2) {
            created = new ZeroFiveAdjuster();
        } else if (effect instanceof q0) {
            created = new RotationAdjuster();
        } else if (effect instanceof g1) {
            created = new LevelAdjuster();
        } else if (effect instanceof f1) {
            created = new PercentAdjuster();
        } else if (effect instanceof m1) {
            created = new ZeroTwoAdjuster();
        } else if (effect instanceof a0) {
            created = new SignedTenAdjuster();
        } else if (effect instanceof o0) {
            created = new DualZeroOneAdjuster();
        } else if (effect instanceof z0) {
            created = new ZeroOneAdjuster();
        } else if (effect instanceof d1) {
            created = new EdgeAdjuster();
        } else if (effect instanceof i1) {
            created = new ToggleAdjuster();
        } else if (effect instanceof e2) {
            created = new FrequencyAdjuster();
        } else if (effect instanceof c2) {
            created = new PairAdjuster();
        } else if (effect instanceof w) {
            created = new SingleZeroOneAdjuster();
        } else if (effect instanceof j0) {
            created = new ActionAdjuster();
        } else if (effect instanceof r) {
            created = new BlurAdjuster();
        } else if (effect instanceof i_2) {
            created = new DualAxisAdjuster();
        } else if (effect instanceof k0) {
            created = new AlphaAdjuster();
        } else if (effect instanceof n0) {
            created = new OffsetAdjuster();
        } else if (effect instanceof v1) {
            created = new ThresholdAdjuster();
        } else if (effect instanceof x1) {
            created = new ScaleDualAdjuster();
        } else if (effect instanceof l) {
            created = new ColorTripleAdjuster();
        } else if (effect instanceof t0) {
            created = new FractionAdjuster();
        } else {
            adjuster = null;
            return;
        }

        // The filter reaches the adjuster only after construction, so effect is null until this
        // line runs.
        created.effect = effect;
        adjuster = created;
    }

    /**
     * Shared base for the adjusters: it holds the filter typed as T and the linear mapping that
     * subclasses use to turn progress into their value.
     */
    public abstract class EffectAdjusterBase<T extends d0> {

        public T effect;

        /**
         * Expects progress in 0..100; interpolate does not clamp, so 150 on a 0..2 range yields 3.
         */
        public abstract void apply(int progress);

        // Maps a 0..100 progress value linearly onto [min, max].
        public float interpolate(final int progress, final float min, final float max) {
            // Example: progress 25 on -4..4 gives -4 + 8 * 25 / 100 = -2; the float multiply comes
            // before the division, so nothing is truncated.
            return min + (max - min) * progress / 100f;
        }
    }

    public class ShiftAdjuster extends EffectAdjusterBase<p1> {

        @Override
        public void apply(final int progress) {
            // Centred range: progress 50 gives 0, and the ends give -4 and 4.
            effect.n(interpolate(progress, -4, 4));
        }
    }

    public class TwoFieldAdjuster extends EffectAdjusterBase<o1> {

        @Override
        public void apply(final int progress) {
            // The value is written to the filter's k field before k is called with n and k, so the
            // field already holds the latest value at the call; most adjusters below follow this
            // order.
            effect.k = interpolate(progress, 0, 2);
            effect.k(effect.n, effect.k);
        }
    }

    public class ScaleTwoAdjuster extends EffectAdjusterBase<q> {

        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, 0, 2);
            effect.k(effect.k, effect.l);
        }
    }

    public class ScaleThreeAdjuster extends EffectAdjusterBase<h0> {

        @Override
        public void apply(final int progress) {
            // Progress 50 gives 1.5; the top end is 3, against 2 in ScaleTwoAdjuster.
            effect.l = interpolate(progress, 0, 3);
            effect.k(effect.k, effect.l);

        }
    }

    public class UnitRangeAdjuster extends EffectAdjusterBase<h_2> {
        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, -1, 1);
            effect.k(effect.k, effect.l);
        }
    }

    public class MultiStepAdjuster extends EffectAdjusterBase<s1> {
        @Override
        public void apply(final int progress) {
            // Reads the filter through g0 to reach its k list; element 1 must exist and be a d_2,
            // or get or the cast throws. Progress 40 sends 2 to that element's n.
            g0 holder = effect;
            ((d_2) holder.k.get(1)).n(interpolate(progress, 0, 5));
        }
    }

    public class HalfRangeAdjuster extends EffectAdjusterBase<y> {

        @Override
        public void apply(final int progress) {
            effect.p(interpolate(progress, 0, 4));
        }
    }

    public class ZeroFiveAdjuster extends EffectAdjusterBase<d_2> {

        @Override
        public void apply(final int progress) {
            effect.n(interpolate(progress, 0, 5));
        }
    }

    public class RotationAdjuster extends EffectAdjusterBase<q0> {
        @Override
        public void apply(final int progress) {
            effect.k = interpolate(progress, 0, 360);
            // Degrees become radians before the call; since 360 % 360 is 0, progress 100 sends 0,
            // the same as progress 0, while progress 25 sends 90 degrees, about 1.5708.
            effect.k(effect.l, effect.k % 360 * (float) Math.PI / 180);

        }
    }

    public class LevelAdjuster extends EffectAdjusterBase<g1> {

        @Override
        public void apply(final int progress) {
            // Integer arithmetic: the division truncates, so progress 50 gives 1 + 2450 / 100 =
            // 25, 99 gives 49, and only 100 reaches 50.
            effect.l = 1 + 49 * progress / 100;
            effect.k(effect.k, effect.l);
        }
    }

    public class PercentAdjuster extends EffectAdjusterBase<f1> {
        @Override
        public void apply(final int progress) {
            // Starts at 1, not 0: progress 0 gives 1 and progress 50 gives 50.5.
            effect.m = interpolate(progress, 1, 100);
            effect.k(effect.n, effect.m);
        }
    }

    public class ZeroTwoAdjuster extends EffectAdjusterBase<m1> {
        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, 0, 2);
            effect.k(effect.k, effect.l);
        }
    }

    public class SignedTenAdjuster extends EffectAdjusterBase<a0> {
        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, -10, 10);
            effect.k(effect.k, effect.l);
        }
    }

    public class DualZeroOneAdjuster extends EffectAdjusterBase<o0> {
        @Override
        public void apply(final int progress) {
            // The same 0..1 value goes to both l and n, and each is sent through its own k call
            // with its partner field.
            effect.l = interpolate(progress, 0, 1);
            effect.k(effect.k, effect.l);
            effect.n = interpolate(progress, 0, 1);
            effect.k(effect.m, effect.n);
        }
    }

    public class ZeroOneAdjuster extends EffectAdjusterBase<z0> {
        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, 0, 1);
            effect.k(effect.k, effect.l);
        }
    }

    public class EdgeAdjuster extends EffectAdjusterBase<d1> {
        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, 0, 1);
            effect.k(effect.k, effect.l);
        }
    }

    public class ToggleAdjuster extends EffectAdjusterBase<i1> {

        @Override
        public void apply(final int progress) {
            effect.l = interpolate(progress, 0, 1);
            // l is updated on every call, but k is called only while q is true, so a value set
            // while q is false reaches k only on a later apply after q becomes true.
            if (effect.q) {
                effect.k(effect.k, effect.l);
            }
        }
    }

    public class FrequencyAdjuster extends EffectAdjusterBase<e2> {
        @Override
        public void apply(final int progress) {
            // Progress 25 gives 2000 + 6000 * 25 / 100 = 3500.
            effect.n(interpolate(progress, 2000, 8000));
        }
    }

    public class PairAdjuster extends EffectAdjusterBase<c2> {
        @Override
        public void apply(final int progress) {
            effect.p = interpolate(progress, 0, 1);
            effect.k(effect.o, effect.p);
        }
    }

    public class SingleZeroOneAdjuster extends EffectAdjusterBase<w> {
        @Override
        public void apply(final int progress) {
            effect.q = interpolate(progress, 0, 1);
            effect.k(effect.p, effect.q);
        }
    }

    public class ActionAdjuster extends EffectAdjusterBase<j0> {
        @Override
        public void apply(final int progress) {
            effect.r = interpolate(progress, 0, 1);
            // Stores r before building a fresh i0 from the filter and passing it to i, so the i0
            // is made after the value changes.
            effect.i(new i0(effect));
        }
    }

    public class BlurAdjuster extends EffectAdjusterBase<r> {
        @Override
        public void apply(final int progress) {
            // Both values follow the same progress, the second always one tenth of the first:
            // progress 50 gives 0.03 and 0.003.
            effect.n(interpolate(progress, 0, 0.06f));
            effect.m = interpolate(progress, 0, 0.006f);
            effect.k(effect.n, effect.m);
        }
    }

    public class DualAxisAdjuster extends EffectAdjusterBase<i_2> {
        @Override
        public void apply(final int progress) {
            // One progress drives two ranges: at 50, m is 0.5 while k is 0; at 0, m is 0 and k is
            // -1.
            effect.m = interpolate(progress, 0, 1);
            effect.k(effect.n, effect.m);
            effect.k = interpolate(progress, -1, 1);
            effect.k(effect.l, effect.k);
        }
    }

    public class AlphaAdjuster extends EffectAdjusterBase<k0> {
        @Override
        public void apply(final int progress) {
            effect.m = interpolate(progress, 0, 1);
            effect.k(effect.n, effect.m);
        }
    }

    public class OffsetAdjuster extends EffectAdjusterBase<n0> {
        @Override
        public void apply(final int progress) {
            // k and m always receive the same value, from -0.3 at progress 0 through 0 at 50 to
            // 0.3 at 100.
            effect.k = interpolate(progress, -0.3f, 0.3f);
            effect.k(effect.l, effect.k);
            effect.m = interpolate(progress, -0.3f, 0.3f);
            effect.k(effect.n, effect.m);
        }
    }

    public class ThresholdAdjuster extends EffectAdjusterBase<v1> {
        @Override
        public void apply(final int progress) {
            effect.m = interpolate(progress, 0f, 1f);
            effect.k(effect.n, effect.m);
        }
    }

    public class ScaleDualAdjuster extends EffectAdjusterBase<x1> {
        @Override
        public void apply(final int progress) {
            effect.k = interpolate(progress, 0, 2);
            effect.k(effect.l, effect.k);
        }
    }

    public class ColorTripleAdjuster extends EffectAdjusterBase<l> {
        @Override
        public void apply(final int progress) {
            // progress / 2 and progress / 3 are integer divisions, so the three entries grow at
            // full, half and a third of the rate with truncation: progress 100 gives 1, 0.5 and
            // 0.33, and progress 5 gives 0.05, 0.02 and 0.01.
            effect.p = new float[]{
                    interpolate(progress, 0, 1),
                    interpolate(progress / 2, 0, 1),
                    interpolate(progress / 3, 0, 1)
            };
            effect.l(effect.l, effect.p);
        }
    }

    public class FractionAdjuster extends EffectAdjusterBase<t0> {
        @Override
        public void apply(final int progress) {
            // Only the second argument varies with progress; the other four are fixed at 0, 1, 0
            // and 1.
            effect.n(0, interpolate(progress, 0, 1), 1, 0, 1);
        }
    }
}
