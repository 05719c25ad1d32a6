/*
 * Holds a fixed set of named pairs of opaque strings, a value and a signature, supplied as
 * constant literals and read back unchanged through two getters. Nothing here parses, checks or
 * builds the strings, so any caller gets exactly the literal text.
 */
package ru.dorvemex.network.core.utils;

public enum Skin {

    /**
     * The first literal is stored as value and the second as signature; each constant holds its
     * own pair, and none is shared.
     */
    H4ckkk("ewogICJ0aW1lc3RhbXAiIDogMTYwNzI4NDEwNjM5MywKICAicHJvZmlsZUlkIiA6ICI0MWIzNmY1YzVjODY0ODc2OTM3YzkzMzI2ZDQzZTliZiIsCiAgInByb2ZpbGVOYW1lIiA6ICJINGNra2siLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZTUwYTM2OTkwMzU1NDliNGJlOWFhNGFjNDAyYTAxZDdiNDMyYzhhZjg1NWIyNjc3YTViNDBhYmU3ZDhhY2YxNCIKICAgIH0KICB9Cn0=", "MTpPwB15z6ZuWNnjw5SU67MPEr98cXNFZ//0esNjezjIMQ7R6yrkhgOETamVHUy9hRRcLOCXUy/BZ6wE78N67VKHvXyUKTxkz3dx7LcgRrEHdt1QFjVS78L8Ez+n/wIsWVQ4j1GZqDnmyEFgMslrQTAJoBnlHQy0Yd3k9cAKWzLKIg+jaZETdcbrC/Hp21DJEUxbUOotfNn7eaWUqkn5U5k3M9m+821ZUYQpP92Mexm6eDnHuinhCsmLvQ8OWE72EyGRMJwppVED3MexGgnboFZ+BPyqDHb58ArbmGNi5WqNaH9sSxWlcE7bcU7Fy17DgYe/gqq7pY+Toqs4L4kXr8y+SoCzpW8z9RrB1vAHKcWDE+yMYTgdNp/06GZ1PlvRcFELvAeaQn7Q/w4vomD8gfcjytbI8Pi6W7ujxdjM7VEn8qV1AUsGH7LhS3vWmx2IWRzwzReG2JhBy4jiBubOcNi/HLtId/xP5yEBeHgDeotMx+zvbXpyf0jNf7eDrVCD6bxfUDYMTl7gyy2JIq/lralI7AWwv7HTpP3J23Vzv8EitjGfQiJXvkRInxCRE/5qd33yLNSTMd5UzJwqnO7HMPM7gdXhONZu+J8tzbb8qdwu3g2wCWg93CX80ABbO5G5paBKGblbursgpN3IH6X3LVxmZiilty0uollD/lM5S64="),
    BloodGamer("ewogICJ0aW1lc3RhbXAiIDogMTYwNTk4NjcwMzgxMCwKICAicHJvZmlsZUlkIiA6ICIwNGFjOTIyY2I3YmM0NDQ2ODk2N2Q1NDdkNjUwMmNkYiIsCiAgInByb2ZpbGVOYW1lIiA6ICJEZW1pX0NyYWZ0Q2hvcHMiLAogICJzaWduYXR1cmVSZXF1aXJlZCIgOiB0cnVlLAogICJ0ZXh0dXJlcyIgOiB7CiAgICAiU0tJTiIgOiB7CiAgICAgICJ1cmwiIDogImh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjIyZjYyZjBhY2QxNDRlNjA5N2RlNmJiOTZkNWE0ZmRmM2IyNjJlOGMxNTI1ZWYxNjc5OGYwNzUzNjRiODdlZCIKICAgIH0KICB9Cn0=",
            "xRCTPAY2qQ6waE41zxaFQ53nrrjcPmy0AEdw9UkmRNbN+1v+LaI8btFRW/a7P8EhsHFgldWYxpIcn35eKNpBEx26U2JIUleXSsTF3bZVdzRJalDxlP17DpiJ/XuqPE3E8NrHrXDm8P+lVL9Vf5K8HDED1xeCdin8hz59ARB3r7KCIF/H+0P9d/3SgvuAUBnIiHH1bLBhCoEo2QVAlEOrBl1kTpnVLQYfigbZVl2VMBxgk6FYY4OoW9mQaW+oU4O57CPAW3yRJpog0SImzDSLr4ymgUVpBp7AtPenRwy/OtC+2m6Ljj9RbkwCVz2vAoj8WO1ZSwov2LDxzbbx9FkGXvTFWQ/MlVkK+rfEcchKuGYv/IKTpTpc1C5P8P+qCKK/osA17htzWom1X5E+Vbp3rcvGawfvGFn1D5Jai6qVp7vF5PFg/1oYWTHedxrV5jg4bNrPLT+f1t3mOmQr2ScirYQaPEboHvT9ne08Ocqvrzs4b8Qzlotbhrv1rf8maem1y4BLMQX0n9Z1un2CCI0N3v3ryNsdeCJUakWmVhMi4Ox2A/b3UJzfC3x24NvbydRRv5YBpq7aoKEoRyiBlt2sA9AYPxcgy/hQz9SF2eYTTeZElPrqSC+B1vYs0FGeNffttgOkfCgIO1K/36A6z6opxFO9SuXPe0jwJLZsCvPuqI8="),
    /**
     * UNKNOWN is an ordinary constant with its own pair; nothing in this enum selects it as a
     * fallback.
     */
    UNKNOWN("ewogICJ0aW1lc3RhbXAiIDogMTYwNzI4NDczMzcwNiwKICAicHJvZmlsZUlkIiA6ICJiYjE5MzI0M2MyYjc0NDZhYjZjYmUzMmI4Yjk0YmNiYyIsCiAgInByb2ZpbGVOYW1lIiA6ICIwMDBrYXBsaWNhIiwKICAic2lnbmF0dXJlUmVxdWlyZWQiIDogdHJ1ZSwKICAidGV4dHVyZXMiIDogewogICAgIlNLSU4iIDogewogICAgICAidXJsIiA6ICJodHRwOi8vdGV4dHVyZXMubWluZWNyYWZ0Lm5ldC90ZXh0dXJlLzY5OGM4YWZhOWI1NDIyNzg2MTVhNDQ2MzhhN2Q2NDhiZTBiMTkxYjg0NmQzMDA4NTBkZDdhY2UwZDFjOTc0YmEiCiAgICB9CiAgfQp9", "EQzbiT7ae53smOYHMR6Up5C5hdqOSYPwaxWIAUPtNp1wIiMGbl6HSrf0GxMOweNju3ndgoIG5HjW1I7rkAJ88V9H6vaahZMx5giOfVWugbV7DBJnj4lh6vKWn4HAgAn4oNxpDX91mHSiH2l+Gp0IueAoKGh7PhqHOExn9cwK+96q/65mjQq9KNPsqA1nNwZeyP/DnAjDKz4c6g0LmYeu3BNepGABrZNvM+8/+Ha705I27QQdiKOe0mKdcwj49zq/zsXfRILAvVLytBnpVAaMKGeTJeD9G5t1OLAwIn1UHmVmCTQGrlYGDMqN6z2diiMnl/FQeMcNpHIi6YCY3cFxeBs2LkuwMiig+pCdqYo7lgfnEH68z92Jj9osoDHbM/D6Hazc5YLa37zvlPQU2CY4zdsimSKyXUoiTyPSl81+PWgQvkuZfqgmloJkQGjZOoCp9EDz1s1oVgiBLPRnjR73aB/G6iqLbD7nJk0UMqZip6JAaDUr/o2V//69yJc+86dIwq1sJVkoA7EatY17sZLlmHTB5CR5YP8QfwQI+6uI8Af7RlTOjls0sDwDbYCpe4wz77n3114G1TZwDWueYgTNTEcOe5ZqupZLqxEwDXgbxFlSLqTvVTPb+DMGCYO+1XUnpWoI2fmbxgMb4UGaO/nhLM2PcopuZlBcuVlIlPIvtP8=");

    /**
     * Set once in the constructor and never reassigned here, so each constant's strings stay fixed
     * for the whole run.
     */
    private String value;
    private String signature;

    /**
     * Stores both arguments as passed, with no null or format checks.
     */
    Skin(String value, String signature) {
        this.value = value;
        this.signature = signature;
    }

    /**
     * Returns the first literal given to this constant.
     */
    public String getValue() {
        return value;
    }

    /**
     * Returns the second literal given to this constant.
     */
    public String getSignature() {
        return signature;
    }
}
