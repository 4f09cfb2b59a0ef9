// Stand-in for DataFixerUpper's RecordCodecBuilder: builds a codec for a record from the codecs of its fields.
package com.mojang.serialization.codecs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;

import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final Function<JsonObject, F> decoder;

    public RecordCodecBuilder(Function<JsonObject, F> decoder) {
        this.decoder = decoder;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        Function<JsonObject, O> decoder = builder.apply(new Instance<>()).decoder;
        return json -> {
            if (!json.isJsonObject()) {
                throw new JsonParseException("Not an object: " + json);
            }
            return decoder.apply(json.getAsJsonObject());
        };
    }

    public static final class Instance<O> {
        public <F1> P1<O, F1> group(RecordCodecBuilder<O, F1> f1) {
            return new P1<>(f1);
        }

        public <F1, F2> P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new P2<>(f1, f2);
        }
    }

    public record P1<O, F1>(RecordCodecBuilder<O, F1> f1) {
        public <F2, F3> P3<O, F1, F2, F3> and(P2<O, F2, F3> next) {
            return new P3<>(f1, next.f1(), next.f2());
        }
    }

    public record P2<O, F1, F2>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
    }

    public record P3<O, F1, F2, F3>(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<F1, F2, F3, O> constructor) {
            // Decodes the three fields in order and stops at the first that throws, where
            // DataFixerUpper's builder reports a failure through a DataResult.
            return new RecordCodecBuilder<>(json -> constructor.apply(f1.decoder.apply(json), f2.decoder.apply(json), f3.decoder.apply(json)));
        }
    }

    @FunctionalInterface
    public interface Function3<T1, T2, T3, R> {
        R apply(T1 t1, T2 t2, T3 t3);
    }
}
